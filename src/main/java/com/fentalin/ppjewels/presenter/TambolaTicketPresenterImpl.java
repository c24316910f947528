/*
 * Requests tambola game data from a remote service and reports each result to a TambolaTicketView.
 * Every method builds a fresh endpoint proxy from WebApiClient.retrofit2(), runs the request on an
 * IO thread and handles the reply on the Android main thread. A reply whose status is true goes to
 * a view setter, a false status goes to a failure path, and exceptions go to the view's onError.
 * Between calls the presenter holds only the view and a context. claimTicket chains into
 * getGameStatus with refresh set to true when the claim status is 1.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.GameWinnerResponse;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberResponse;
import com.fentalin.ppjewels.model.claimticket.ClaimTicketResponse;
import com.fentalin.ppjewels.model.gamestatus.GameStatusResponse;
import com.fentalin.ppjewels.model.tambolalastnumbers.TambolaLastNumbersResponse;
import com.fentalin.ppjewels.model.ticket.TambolaTicketResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.TambolaTicketView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TambolaTicketPresenterImpl implements TambolaTicketPresenter {
    /**
     * Used only by getGameWinners, to show a Toast when the winners response reports a false
     * status.
     */
    private final Context context;
    /**
     * Receives every result, failure and progress-dialog close; because each subscriber observes
     * on the main thread, all calls on it happen there.
     */
    private final TambolaTicketView mView;

    public TambolaTicketPresenterImpl(Context context, TambolaTicketView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getTambolTicketData(final String vDate, final String hdCode) {
        // Each call builds a new client and endpoint proxy, so no connection object is kept in
        // this presenter between requests; retrofit2() is the builder used by every method here.
        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);
        // Nothing is sent until subscribe below, because the returned Observable starts the
        // request only when subscribed.
        final Observable<TambolaTicketResponse> call = apiServices.getTambolaGameData(vDate, hdCode);
        // subscribeOn moves the network call onto an IO thread, since Android rejects network
        // access on the main thread, and observeOn brings every callback back to the main thread
        // so the view can update widgets.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TambolaTicketResponse>() {
                    @Override
                    public void onCompleted() {
                        // On success this runs after onNext, so the dialog close is reached a
                        // second time; a failed request goes to onError instead and never reaches
                        // here.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This method closes the dialog through the Singleton in onError and
                        // onNext but through the view in onCompleted.
                        Singleton.getInstance().closeProgressDialog();
                        // Transport and parsing failures end here with the exception's message; a
                        // reply with a false status goes through onNext instead.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TambolaTicketResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // A false status is treated as no game for the given vDate and hdCode
                        // rather than as an error, and the server's getErrMsg text is shown.
                        if (response.isStatus()) {
                            Log.i("TAG", "setTambolaGame1: " + response.getTambolaValues());
                            mView.setTambolaGame(response);
                        } else {
                            mView.onNoGameAvailable(response.getErrMsg());
                        }

                    }
                });
    }

    @Override
    public void getTambolaAllNumber(final String gameId) {

        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);

        final Observable<TambolaAllNumberResponse> call = apiServices.getTambolaAllNumber(gameId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TambolaAllNumberResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TambolaAllNumberResponse response) {
                        mView.closeProgressDialog();
                        if (response.isStatus()) {
                            Log.i("TAG", "setTambolaGame1: " + response.getTambolaAll());
                            // Only the getTambolaAll() list reaches the view, unlike the other
                            // methods here, which pass the whole response.
                            mView.setTambolaALlNumbers(response.getTambolaAll());
                        } else {
                            // A server-reported failure uses onFailure, kept apart from onError,
                            // which carries exception messages.
                            mView.onFailure(response.getErrMsg());
                        }

                    }
                });
    }

    @Override
    public void getTambolaLastNumber(String gameId) {

        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);

        // Same flow as getTambolaAllNumber, but the full response is handed to
        // setTambolaLastNumbers.
        final Observable<TambolaLastNumbersResponse> call = apiServices.getTambolaLastNumbers(gameId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TambolaLastNumbersResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TambolaLastNumbersResponse response) {
                        mView.closeProgressDialog();
                        if (response.isStatus()) {
                            Log.i("TAG", "setTambolaGame1: " + response.getTambolaValues());
                            mView.setTambolaLastNumbers(response);
                        } else {
                            mView.onFailure(response.getErrMsg());
                        }

                    }
                });
    }

    @Override
    public void getGameStatus(String gameId, final boolean refresh) {
        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);

        final Observable<GameStatusResponse> call = apiServices.getGameStatus(gameId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GameStatusResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(GameStatusResponse response) {
                        mView.closeProgressDialog();
                        if (response.isStatus()) {
                            // refresh is passed through untouched to the view; the only call shown
                            // in this class, from claimTicket, passes true.
                            mView.setGameStatus(response, refresh);
                        } else {
                            mView.onFailure(response.getErrMsg());
                        }

                    }
                });
    }

    /**
     * The claim request uses only ticketId and claimId. gameCode is used only as the id for the
     * follow-up status reload.
     */
    @Override
    public void claimTicket(final String gameCode, final String ticketId, String claimId) {
        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);
        final Observable<ClaimTicketResponse> call = apiServices.claimTicket(ticketId, claimId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClaimTicketResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view's error is shown before the Singleton dialog is closed;
                        // onCompleted does not run after an error.
                        mView.onError(e.getLocalizedMessage());
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(ClaimTicketResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        if (response.isStatus()) {
                            // onSuccessfullyClaim gets the claim status for every response whose
                            // status is true; a value other than 1 then also calls onFailureClaim,
                            // so for example status 2 reaches both view callbacks in that order.
                            mView.onSuccessfullyClaim(response.getClaimStatus());
                            // A claim status of 1 triggers a refresh of the game status
                            if (response.getClaimStatus() == 1) {
                                // Starts a separate request with its own subscriber, which closes
                                // the view's dialog when it finishes.
                                getGameStatus(gameCode, true);
                            } else {
                                mView.onFailureClaim(response);
                            }
                        } else {

                            // A false status skips onSuccessfullyClaim and passes the full
                            // response to onFailureClaim.
                            mView.onFailureClaim(response);
                        }
                    }
                });
    }

    @Override
    public void getGameWinners(String gameId) {

        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit2().create(WebAPiClientEndPoints.class);
        final Observable<GameWinnerResponse> call = apiServices.getGameWinners(gameId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GameWinnerResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(GameWinnerResponse response) {
                        mView.closeProgressDialog();
                        if (response.isStatus()) {
                            mView.setGAmeWinners(response);
                        } else {
                            // A false status is shown as a short Toast through the stored context
                            // instead of a view callback, so the view gets no failure notice for
                            // winners.
                            Toast.makeText(context, response.getErrMsg(), Toast.LENGTH_SHORT).show();


                        }

                    }
                });
    }

}
