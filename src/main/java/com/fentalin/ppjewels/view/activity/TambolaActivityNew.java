/*
 * Loads one tambola ticket from the server, keeps its 27 cells in a local table named by the
 * ticket code, and drives the claim buttons, the called-number panels and a winners dialog from
 * further server calls. Each request is a Retrofit call built here that closes the progress dialog
 * on every outcome and, when the body's status is true, passes the body to one of the
 * TambolaTicketView methods, which update the views. setTambolaGame is the hub: it sets the shared
 * ticketCode, gameCode, gameStatusR and dbHelper, fills the table once, builds the grid adapter,
 * and starts the two polling Handlers only when the game status is 1. The claim buttons read those
 * fields, so they work only after the ticket response has arrived; each one sets claimId, checks
 * cells in the table, then posts the claim and, on success, refreshes the game status. onStop
 * cancels the polling loops and onStart reposts them.
 */
package com.fentalin.ppjewels.view.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.GameWinnerResponse;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberItem;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberResponse;
import com.fentalin.ppjewels.model.claimticket.ClaimTicketResponse;
import com.fentalin.ppjewels.model.gamestatus.GameStatusResponse;
import com.fentalin.ppjewels.model.tambolalastnumbers.TambolaLastNumbersResponse;
import com.fentalin.ppjewels.model.ticket.TambolaTicketResponse;
import com.fentalin.ppjewels.presenter.TambolaTicketPresenter;
import com.fentalin.ppjewels.presenter.TambolaTicketPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.ticketdatabase.DBHelper;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.AllNumberAdapter;
import com.fentalin.ppjewels.view.adapter.TambolaAdapterNew;
import com.fentalin.ppjewels.view.base.BaseActivity;
import com.fentalin.ppjewels.view.viewinterfaces.TambolaTicketView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one tambola ticket, fetched by the "hdcode" extra and today's date. While the game
 * status is 1, it polls the called numbers and claim state every 5 seconds. Claims are checked
 * locally against a per-ticket database table before they are sent to the server. A stored cell
 * is marked when its value is "-1"; the row and full-house checks also count blank "0" cells.
 */
public class TambolaActivityNew extends BaseActivity implements TambolaTicketView, TambolaAdapterNew.OnCellClickListener {

    private static final String TAG = "TambolaActivityNew";

    RecyclerView recyclerView, recyclerViewAllNumbers;
    /**
     * Read from the launching intent's "hdcode" extra and sent with vDate to fetch the ticket; it
     * stays null when the extra is absent.
     */
    String hdcode;
    TambolaTicketPresenter tambolaTicketPresenter;
    /**
     * Today's date as yyyy-MM-dd, formatted in onCreate, so the ticket request always asks for the
     * current day's game.
     */
    String vDate;
    /**
     * The 27 cell strings from the ticket response, read in row order: indexes 0-8 are the top
     * row, 9-17 the middle row and 18-26 the bottom row.
     */
    ArrayList<String> ticketValues;
    /**
     * Set from the ticket response; it names the per-ticket database table and is the ticket
     * identifier sent with claims.
     */
    String ticketCode;
    TextView gameStatus;
    /**
     * Set from the ticket response and used for the polling, game status and winners requests; it
     * is null until that response arrives.
     */
    String gameCode;
    RelativeLayout dataLayout;
    TextView showAllNumberBtn;
    TextView hideAllNumberBtn;

    LinearLayout allNumberLayout;
    List<String> allNumberList;
    LinearLayout claimTicketBtn;
    LinearLayout earlyFiveBtn;
    TextView firstNumber;
    TextView secondNumber;
    TextView thirdNumber;
    LinearLayout topRowBtn;
    LinearLayout middleRowBtn;
    LinearLayout bottomRowBtn;
    LinearLayout cornersBtn;
    LinearLayout claimBtnLayout;
    TextView topRowBtnText;
    TextView middleRowBtnText;
    TextView bottomRowBtnText;
    TextView earlyFiveBtnText;
    TextView cornersBtnText;
    TextView housieBtnText;
    TextView claimTicketBtnText;
    LinearLayout retryBtn;
    LinearLayout housieBtn;
    LinearLayout noIntenetConnectedLayout;
    ImageView noInternetImage;
    TextView noDataText;
    RelativeLayout topLayout;
    TextToSpeech textToSpeech;
    /**
     * Game status from the ticket response: 0 shows "not started", 1 shows "started" and starts
     * polling, and any other value shows "ended". It is also passed to the grid adapter.
     */
    int gameStatusR;
    /**
     * Created only in getAllNumbers, so it stays null unless the game status was 1; onStart and
     * onStop check for null before using it.
     */
    Handler handlerAllNumbers;
    private Calendar myCalendar;
    /**
     * Like handlerAllNumbers, it exists only after getLastNumbers has run.
     */
    Handler handlerLastNumbers;
    /**
     * Assigned inside the postDelayed call that first schedules it, so onStop can remove exactly
     * this runnable and onStart can post it again.
     */
    Runnable runnableLastNumbers;
    Runnable runnableAllNumbers;
    /**
     * Set by each prize button just before claimTicket reads it: "1" top row, "2" middle row, "3"
     * bottom row, "4" corners, "5" full house, "6" first five.
     */
    String claimId;
    /**
     * Created in setTambolaGame. Every local claim check and getCornersComplete dereference it, so
     * those need the ticket response to have arrived.
     */
    DBHelper dbHelper;
    Dialog dialog;
    ViewGroup viewGroup;
    TambolaAdapterNew customAdapter;
    /**
     * Set to this activity in onCreate, before any adapter is built, because showTicket passes it
     * to each new TambolaAdapterNew.
     */
    TambolaAdapterNew.OnCellClickListener cellClickListener;

    /**
     * Ticket status from the server; setTambolaGame treats 1 as a playable ticket. setBoggyTicket
     * builds its grid with 2 instead of this value.
     */
    private int ticketStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view in it.
        setContentView(R.layout.tambola_activity_new1);
        allNumberList = new ArrayList<>();
        // Root content view, used as the anchor for every no-internet snack alert.
        viewGroup = findViewById(android.R.id.content);
        iniateTextToSpeech();
        init();
        // Must run after init, since it attaches listeners to the views that init found.
        onViewClicked();
        cellClickListener = this;

        if (getIntent() != null) {
            hdcode = getIntent().getStringExtra("hdcode");
            Log.i(TAG, "TambolaActivity: " + hdcode);
            // The date is taken from the device clock when the screen is created, so a screen left
            // open past midnight keeps the old date.
            myCalendar = Calendar.getInstance();
            String myFormat = "yyyy-MM-dd";
            // A fixed Locale.US keeps the date text independent of the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String vdate = null;
            try {
                vdate = sdf.format(myCalendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If formatting threw, vdate is still null here and the request is sent with a null
            // date.
            vDate = vdate;


        }
        // Layout managers are set before any adapter arrives from the network.
        setRecyclerView();
        tambolaTicketPresenter = new TambolaTicketPresenterImpl(this, this);

        // Connectivity only gates this first fetch. When offline, the no-internet layout is shown,
        // and its retry button restarts the activity to try again.
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(this, "Loading...");
            getTambolTicketData(vDate, hdcode);
        } else {
            Singleton.getInstance().showSnackAlert(this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            dataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up every view this screen uses; it relies on setContentView having run, otherwise each
     * lookup returns null.
     */
    private void init() {
        noInternetImage = findViewById(R.id.noInternetImage);
        noDataText = findViewById(R.id.noDataText);
        noIntenetConnectedLayout = findViewById(R.id.noIntenetConnectedLayout);
        recyclerViewAllNumbers = findViewById(R.id.recyclerViewAllNumbers);
        showAllNumberBtn = findViewById(R.id.showAllNumberBtn);
        hideAllNumberBtn = findViewById(R.id.hideAllNumberBtn);
        claimTicketBtn = findViewById(R.id.claimTicketBtn);
        earlyFiveBtn = findViewById(R.id.earlyFiveBtn);
        topRowBtn = findViewById(R.id.topRowBtn);
        middleRowBtn = findViewById(R.id.middleRowBtn);
        bottomRowBtn = findViewById(R.id.bottomRowBtn);
        cornersBtn = findViewById(R.id.cornersBtn);
        retryBtn = findViewById(R.id.retryBtn);
        recyclerView = findViewById(R.id.recyclerView);
        housieBtn = findViewById(R.id.housieBtn);
        dataLayout = findViewById(R.id.dataLayout);
        gameStatus = findViewById(R.id.gameStatus);
        claimTicketBtnText = findViewById(R.id.claimTicketBtnText);
        topLayout = findViewById(R.id.topLayout);
        claimBtnLayout = findViewById(R.id.claimBtnLayout);
        topRowBtnText = findViewById(R.id.topRowBtnText);
        middleRowBtnText = findViewById(R.id.middleRowBtnText);
        bottomRowBtnText = findViewById(R.id.bottomRowBtnText);
        housieBtnText = findViewById(R.id.housieBtnText);
        earlyFiveBtnText = findViewById(R.id.earlyFiveBtnText);
        cornersBtnText = findViewById(R.id.cornersBtnText);
        firstNumber = findViewById(R.id.firstNumber);
        secondNumber = findViewById(R.id.secondNumber);
        thirdNumber = findViewById(R.id.thirdNumber);
        allNumberLayout = findViewById(R.id.allNumberLayout);

    }


    /**
     * Fetches the ticket for the given date and hdcode. A true status hands the body to
     * setTambolaGame. A null body, a false status or a network failure only closes the progress
     * dialog, so the data layout stays in its initial state.
     */
    private void getTambolTicketData(String vdate, String hdcode) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");

        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<TambolaTicketResponse> call = apiInterface.getTambolaGameDataR(vdate, hdcode);
        call.enqueue(new Callback<TambolaTicketResponse>() {
            @Override
            public void onResponse(Call<TambolaTicketResponse> call, Response<TambolaTicketResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatus()) {


                        setTambolaGame(response.body());


                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<TambolaTicketResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }


    /**
     * Builds the speech engine on the application context. The UK language is applied only when
     * onInit reports something other than ERROR.
     */
    private void iniateTextToSpeech() {

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    textToSpeech.setLanguage(Locale.UK);
            }
        });
    }

    /**
     * Splits the 27 ticket values into three rows of nine and inserts them into the ticket's table
     * in the order top, middle, bottom. The check methods later read them back as row numbers 1 to
     * 3. ticketValues must hold at least 27 entries, or get throws IndexOutOfBoundsException.
     */
    private void setTambolaTable(ArrayList<String> ticketValues, String ticketCode) {
        ArrayList<String> row1 = new ArrayList<>();
        ArrayList<String> row2 = new ArrayList<>();
        ArrayList<String> row3 = new ArrayList<>();
        for (int i = 0; i < 9; ++i) {
            row1.add(ticketValues.get(i));
        }
        Log.i("TAG", "setTambolaTable: " + row1);
        dbHelper.insertTable(row1, ticketCode);
        for (int i = 9; i < 18; ++i) {
            row2.add(ticketValues.get(i));
        }
        Log.i("TAG", "setTambolaTable: " + row2);
        dbHelper.insertTable(row2, ticketCode);
        for (int i = 18; i < 27; ++i) {
            row3.add(ticketValues.get(i));
        }
        Log.i("TAG", "setTambolaTable: " + row3);
        dbHelper.insertTable(row3, ticketCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Nothing extra is saved, so a recreated screen fetches the ticket again in onCreate and
        // reads the marked cells back from the database table.
        super.onSaveInstanceState(outState);

    }


    private void setRecyclerView() {
        // Nine columns match the nine cells per ticket row, so the 27 values lay out as three
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 9);
        recyclerView.setLayoutManager(layoutManager);
        // The all-numbers panel shows called numbers five per row.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 5);
        recyclerViewAllNumbers.setLayoutManager(layoutManager1);

    }

    @Override
    public void setTambolaGame(TambolaTicketResponse tambolaTicketResponse) {

        ticketCode = String.valueOf(tambolaTicketResponse.getTicketCode());
        gameCode = String.valueOf(tambolaTicketResponse.getGameCode());
        gameStatusR = tambolaTicketResponse.getGameStatus();


        ticketStatus = tambolaTicketResponse.getTicketStatus();
        Log.i(TAG, "GameStatussss: " + ticketStatus);

        // Covers the initial state from the ticket response; later game status refreshes go
        // through setGameStatus instead.
        if (gameStatusR == 0) {
            gameStatus.setText("The game has not been started yet!");
            gameStatus.setTextColor(getResources().getColor(R.color.redcolor));
        } else if (gameStatusR == 1) {
            // Only a game status of 1 combined with a ticket status of 1 enables the claim menu
            // and triggers a single game status fetch. Any other ticket status marks the ticket
            // boggy.
            if (tambolaTicketResponse.getTicketStatus() == 1) {
                gameStatus.setText("The game has started. Play and enjoy.");
                gameStatus.setTextColor(getResources().getColor(R.color.limeColor));
                claimTicketBtn.setClickable(true);

                claimTicketBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
                // A one-off fetch with no toast; it sets up which prize buttons start out
                // clickable.
                getGameStatus();
            } else {
                setBoggyTicket();
            }
        } else {
            gameStatus.setText("The game has ended!");
            gameStatus.setTextColor(getResources().getColor(R.color.redcolor));
        }

        // The ticket area is shown for every game status, including ended and not started.
        dataLayout.setVisibility(View.VISIBLE);
        // Polling starts whenever the game status is 1, even for a boggy ticket. For any other
        // status the top panel is hidden and the claim menu is disabled.
        if (gameStatusR == 1) {
            getAllNumbers(gameCode);
            getLastNumbers(gameCode);
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
            claimTicketBtn.setClickable(false);
            claimTicketBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        // The cast assumes the model returns an ArrayList; any other List type throws
        // ClassCastException here.
        ticketValues = (ArrayList<String>) tambolaTicketResponse.getTambolaValues();
        dbHelper = new DBHelper(this);
        Log.i(TAG, "setTambolaGame: " + ticketCode);
        Log.i(TAG, "setTambolaGame: " + dbHelper.doesTableExist(ticketCode));

        // The table is created and filled only when it does not exist yet, so cells marked earlier
        // for this ticketCode survive reopening the screen. A fresh fetch never overwrites them.
        if (!dbHelper.doesTableExist(ticketCode)) {
            dbHelper.createNewGameTable(ticketCode);
            setTambolaTable(ticketValues, ticketCode);
        }

        // Runs last so the adapter sees the ticketValues, ticketCode and status fields set above.
        showTicket(ticketStatus);

    }

    /**
     * Builds a new adapter on each call, replacing the grid. It takes the status as a parameter
     * instead of reading the field, so setBoggyTicket can force 2.
     */
    private void showTicket(int ticketStatus) {
        customAdapter = new TambolaAdapterNew(this, ticketValues, cellClickListener, ticketCode, gameStatusR, ticketStatus);
        recyclerView.setAdapter(customAdapter);
    }

    /**
     * Puts the screen into the boggy state: red status text, a disabled and dimmed claim menu, the
     * grid rebuilt with status 2, and any open claim menu hidden.
     */
    private void setBoggyTicket() {
        gameStatus.setText("Sorry!Ticket is boggy.");
        gameStatus.setTextColor(getResources().getColor(R.color.redcolor));
        claimTicketBtn.setClickable(false);
        claimTicketBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        showTicket(2);
        if (claimBtnLayout.getVisibility() == View.VISIBLE) {
            claimBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks connectivity first and passes false, so this refresh shows no "Claimed" toast.
     */
    private void getGameStatus() {
        if (InternetConnectionReceiver.isConnected()) {
            getGameStatus(gameCode, false);
        } else {
            Singleton.getInstance().showSnackAlert(this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));

        }
    }

    /**
     * Fetches the game status and, on a true status, forwards the body with showMesg to
     * setGameStatus. claimTicket calls this with true after a successful claim so the toast
     * appears.
     */
    private void getGameStatus(String gamcode, boolean showMesg) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<GameStatusResponse> call = apiInterface.getGameStatusR(gamcode);
        call.enqueue(new Callback<GameStatusResponse>() {
            @Override
            public void onResponse(Call<GameStatusResponse> call, Response<GameStatusResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatus()) {

                        setGameStatus(response.body(), showMesg);
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GameStatusResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Fetches the last called numbers once right away, then schedules a runnable that fetches
     * again and reposts itself every 5000 ms until onStop removes it.
     */
    private void getLastNumbers(String gamcode) {
        getTambolaLastNumber(gamcode);


        // Handler() binds to the current thread's looper. This runs from setTambolaGame inside a
        // Retrofit callback, which on Android arrives on the main thread, so the runnable also
        // runs there.
        handlerLastNumbers = new Handler();
        handlerLastNumbers.postDelayed(runnableLastNumbers = new Runnable() {
            @Override
            public void run() {
                if (InternetConnectionReceiver.isConnected()) {

                    getTambolaLastNumber(gamcode);
                } else {
                    Singleton.getInstance().showSnackAlert(TambolaActivityNew.this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                }
                getTambolaLastNumber(gamcode);

                // Rescheduling at the end of each run keeps the 5-second cycle going. If
                // runnableLastNumbers is removed before this point, the loop stops.
                handlerLastNumbers.postDelayed(this, 5000);
            }
        }, 5000);


    }

    /**
     * Shows the progress dialog on each poll. A true status forwards the body to
     * setTambolaLastNumbers, which updates the prize buttons and the three latest numbers.
     */
    private void getTambolaLastNumber(String gamcode) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<TambolaLastNumbersResponse> call = apiInterface.getTambolaLastNumbersR(gamcode);
        call.enqueue(new Callback<TambolaLastNumbersResponse>() {
            @Override
            public void onResponse(Call<TambolaLastNumbersResponse> call, Response<TambolaLastNumbersResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatus()) {

                        setTambolaLastNumbers(response.body());
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<TambolaLastNumbersResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Fetches the full called-number list once, then repeats every 5000 ms through a
     * self-reposting runnable kept in runnableAllNumbers.
     */
    private void getAllNumbers(String gameCode) {
        getTambolaAllNumber(gameCode);

        handlerAllNumbers = new Handler();
        handlerAllNumbers.postDelayed(runnableAllNumbers = new Runnable() {
            @Override
            public void run() {
                if (InternetConnectionReceiver.isConnected()) {

                    getTambolaAllNumber(gameCode);
                } else {
                    Singleton.getInstance().showSnackAlert(TambolaActivityNew.this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                }


                // Rescheduling happens even when offline, so the loop keeps running and shows a
                // snack alert each tick until the connection returns.
                handlerAllNumbers.postDelayed(this, 5000);
            }
        }, 5000);


    }

    /**
     * A true status passes only the list from getTambolaAll to setTambolaALlNumbers.
     */
    private void getTambolaAllNumber(String gameCode) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<TambolaAllNumberResponse> call = apiInterface.getTambolaAllNumberR(gameCode);
        call.enqueue(new Callback<TambolaAllNumberResponse>() {
            @Override
            public void onResponse(Call<TambolaAllNumberResponse> call, Response<TambolaAllNumberResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatus()) {

                        setTambolaALlNumbers(response.body().getTambolaAll());
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<TambolaAllNumberResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Restarts both 5-second loops, stopped in onStop, at once when the screen shows again. Before
     * the first ticket response there are no loops yet.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (handlerLastNumbers != null) {
            handlerLastNumbers.post(runnableLastNumbers);
        }
        if (handlerAllNumbers != null) {
            handlerAllNumbers.post(runnableAllNumbers);
        }
    }

    @Override
    protected void onStop() {
        // Removing the pending runnables stops both loops while the screen is hidden. Calls
        // already enqueued are not cancelled, so their callbacks can still update views.
        super.onStop();
        if (handlerLastNumbers != null) {
            handlerLastNumbers.removeCallbacks(runnableLastNumbers);
        }
        if (handlerAllNumbers != null) {
            handlerAllNumbers.removeCallbacks(runnableAllNumbers);
        }
    }

    @Override
    public void setTambolaALlNumbers(List<TambolaAllNumberItem> allNumberList) {
        // A new adapter is built on every poll, replacing the whole called-number list rather than
        // appending to it.
        AllNumberAdapter allNumberAdapter = new AllNumberAdapter(this, allNumberList);
        recyclerViewAllNumbers.setAdapter(allNumberAdapter);
    }

    @Override
    public void setTambolaLastNumbers(TambolaLastNumbersResponse tambolaLastNumbersResponse) {
        // Any prize field other than "0" means that prize is taken, so its button is disabled and
        // dimmed. A "0" leaves the button as it was. This method never re-enables a button;
        // setGameStatus does that, and it treats an empty field, not "0", as open.
        if (!tambolaLastNumbersResponse.getRow1S().equals("0")) {
            topRowBtn.setClickable(false);
            topRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        if (!tambolaLastNumbersResponse.getRow2S().equals("0")) {
            middleRowBtn.setClickable(false);
            middleRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        if (!tambolaLastNumbersResponse.getRow3S().equals("0")) {
            bottomRowBtn.setClickable(false);
            bottomRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        if (!tambolaLastNumbersResponse.getFullHouseS().equals("0")) {
            housieBtn.setClickable(false);
            housieBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        if (!tambolaLastNumbersResponse.getFirstFS().equals("0")) {
            earlyFiveBtn.setClickable(false);
            earlyFiveBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        if (!tambolaLastNumbersResponse.getCornerS().equals("0")) {
            cornersBtn.setClickable(false);
            cornersBtnText.setTextColor(getResources().getColor(R.color.dimColor));
        }

        // Reads the first three called numbers, so the list must hold at least three entries. A
        // null entry hides the matching TextView instead of showing stale text.
        String firstCalled = tambolaLastNumbersResponse.getTambolaValues().get(0);
        String secondCalled = tambolaLastNumbersResponse.getTambolaValues().get(1);
        String thirdCalled = tambolaLastNumbersResponse.getTambolaValues().get(2);

        if (firstCalled != null) {
            firstNumber.setVisibility(View.VISIBLE);
            firstNumber.setText(firstCalled);
        } else {
            firstNumber.setVisibility(View.GONE);
        }
        if (secondCalled != null) {
            secondNumber.setVisibility(View.VISIBLE);
            secondNumber.setText(secondCalled);
        } else {
            secondNumber.setVisibility(View.GONE);
        }
        if (thirdCalled != null) {
            thirdNumber.setVisibility(View.VISIBLE);
            thirdNumber.setText(thirdCalled);
        } else {
            thirdNumber.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNoGameAvailable(String message) {

        // Reuses the no-internet layout as a message panel, hiding its image and retry button so
        // only the server's text shows.
        dataLayout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(message);
        retryBtn.setVisibility(View.GONE);

        noInternetImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfullyClaim(int claimTicketResponse) {
        // Any claim status other than 1 puts the screen in the boggy state. In claimTicket a non-1
        // status reaches here first and then onFailureClaim, which shows the error text.
        if (claimTicketResponse != 1) {
            setBoggyTicket();
            showTicket(2);
        }
    }

    @Override
    public void setGameStatus(GameStatusResponse gameStatusResponse, boolean showMesg) {
        // The toast is shown before the status is checked, and only when the caller passes true,
        // which happens after a successful claim.
        if (showMesg) {
            Toast.makeText(TambolaActivityNew.this, "Claimed Successsfully", Toast.LENGTH_SHORT).show();
        }

        // Game status values other than 0, 1 and 2 leave the status text unchanged. Button
        // clickability changes only for status 1; for 0 and 2 the buttons keep their previous
        // state.
        if (gameStatusResponse.getGameStatus() == 0) {

            gameStatus.setText("The game has not been started yet!");
            gameStatus.setTextColor(getResources().getColor(R.color.redcolor));

        } else if (gameStatusResponse.getGameStatus() == 1) {
            gameStatus.setText("The game has started. Play and enjoy.");
            gameStatus.setTextColor(getResources().getColor(R.color.limeColor));

            // TextUtils.isEmpty is true for null or "", so a prize the server has not assigned is
            // enabled in black, and any other value disables and dims it. For example, a
            // getRow1S() of "" leaves the top row claimable.
            if (TextUtils.isEmpty(gameStatusResponse.getRow1S())) {
                topRowBtn.setClickable(true);
                topRowBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                topRowBtn.setClickable(false);
                topRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            }
            if (TextUtils.isEmpty(gameStatusResponse.getRow2S())) {
                middleRowBtn.setClickable(true);
                middleRowBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                middleRowBtn.setClickable(false);
                middleRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            }  if (TextUtils.isEmpty(gameStatusResponse.getRow3S())) {
                bottomRowBtn.setClickable(true);
                bottomRowBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                bottomRowBtn.setClickable(false);
                bottomRowBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            }
            if (TextUtils.isEmpty(gameStatusResponse.getFirstFS())) {
                earlyFiveBtn.setClickable(true);
                earlyFiveBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                earlyFiveBtn.setClickable(false);
                earlyFiveBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            }  if (TextUtils.isEmpty(gameStatusResponse.getCornerS())) {
                cornersBtn.setClickable(true);
                cornersBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                cornersBtn.setClickable(false);
                cornersBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            } if (TextUtils.isEmpty(gameStatusResponse.getFullHouseS())) {
                housieBtn.setClickable(true);
                housieBtnText.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                housieBtn.setClickable(false);
                housieBtnText.setTextColor(getResources().getColor(R.color.dimColor));

            }
        } else if (gameStatusResponse.getGameStatus() == 2) {
            gameStatus.setText("The game has ended!");
            gameStatus.setTextColor(getResources().getColor(R.color.redcolor));

        }
    }

    @Override
    public void onFailureClaim(ClaimTicketResponse claimTicketResponse) {
        // The server's error message replaces the game status line in red. Only a claim status of
        // 2 also shows a toast and switches the screen to the boggy state.
        gameStatus.setText(claimTicketResponse.getErrMsg());
        gameStatus.setTextColor(getResources().getColor(R.color.redcolor));
        if (claimTicketResponse.getClaimStatus() == 2) {
            Toast.makeText(TambolaActivityNew.this, "Sorry Ticket is Boggy!", Toast.LENGTH_SHORT).show();
            setBoggyTicket();

        }
    }

    @Override
    public void setGAmeWinners(GameWinnerResponse gameWinnerResponse) {
        // Shows the winners dialog with the fetched response.
        showWinnersDialog(gameWinnerResponse);
    }

    @Override
    public void onFailure(String message) {

    }


    @Override
    public void onCellClick(int position) {

    }


    /**
     * Reads all three rows, columns 1 to 9, and counts cells that are either a blank "0" or marked
     * "-1". Only all 27 counting gives true; if a single numbered cell is unmarked, the count is
     * 26 and the claim is refused locally.
     */
    private boolean checkHousieComplete() {
        ArrayList<String> dbList = new ArrayList<>();
        ArrayList<String> completedList = new ArrayList<>();
        boolean isComplete = true;
        for (int i = 1; i < 4; ++i) {
            Cursor res = dbHelper.getCompletedRowValue(i, ticketCode);
            res.moveToFirst();

            for (int j = 1; j < 10; ++j) {
                String dbValue = res.getString(res.getColumnIndex("column" + j));

                dbList.add(dbValue);
                if (dbValue.equalsIgnoreCase("0") || dbValue.equalsIgnoreCase("-1")) {
                    completedList.add(dbValue);
                }
            }
        }
        if(completedList.size() != 27){
            isComplete = false;

        }
        return isComplete;
    }

    /**
     * Passes when at least five of the 27 cells are marked: four marked cells give false, five give
     * true.
     */
    private boolean checkFirstFiveComplete() {
        ArrayList<String> dbList = new ArrayList<>();
        ArrayList<String> completedList = new ArrayList<>();
        boolean checkFirstFiveComplete = true;
        // Rows 1 to 3, each with columns named column1 to column9, hold the 27 cells.
        for (int i = 1; i < 4; ++i) {
            Cursor res = dbHelper.getCompletedRowValue(i, ticketCode);
            res.moveToFirst();

            for (int j = 1; j< 10; ++j) {
                String dbValue = res.getString(res.getColumnIndex("column" + j));
                dbList.add(dbValue);
                // Only marked "-1" cells count here; blank "0" cells do not count toward five.
                if (dbValue.equalsIgnoreCase("-1")) {
                    completedList.add(dbValue);
                }
            }
        }
        if(completedList.size() <=4){
            checkFirstFiveComplete = false;

        }
        return checkFirstFiveComplete;
    }

    /**
     * Reads one stored row (1 = top, 2 = middle, 3 = bottom) and counts cells that are "0" or
     * "-1". It is true only when all nine count. For example, five "-1" marks plus four "0" blanks
     * give 9 and pass, while one unmarked number gives 8 and fails.
     */
    private boolean checkRowComplete(int row) {
        boolean isComplete = true;
        Cursor res = dbHelper.getCompletedRowValue(row, ticketCode);
        res.moveToFirst();
        ArrayList<String> dbList = new ArrayList<>();
        ArrayList<String> completedList = new ArrayList<>();
        for (int i = 1; i < 10; ++i) {
            String dbValue = res.getString(res.getColumnIndex("column" + i));
            dbList.add(dbValue);
            if (dbValue.equalsIgnoreCase("0") || dbValue.equalsIgnoreCase("-1")) {
                completedList.add(dbValue);
            }
        }
        if (completedList.size() != 9) {
            isComplete = false;
        }
        return isComplete;
    }


    public void onViewClicked() {
        // Show and hide swap the all-numbers panel and the two buttons, so exactly one of the two
        // buttons is visible at a time.
        showAllNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allNumberLayout.setVisibility(View.VISIBLE);
                hideAllNumberBtn.setVisibility(View.VISIBLE);
                showAllNumberBtn.setVisibility(View.GONE);
            }
        });


        hideAllNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allNumberLayout.setVisibility(View.GONE);
                hideAllNumberBtn.setVisibility(View.GONE);
                showAllNumberBtn.setVisibility(View.VISIBLE);
            }
        });

        // setOnClickListener makes a view clickable. Attaching these listeners in onCreate, before
        // any server response, lets the later setClickable(false) calls from the status handlers
        // take effect.
        claimTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu of prize buttons open and closed.
                if (claimBtnLayout.getVisibility() == View.VISIBLE) {
                    claimBtnLayout.setVisibility(View.GONE);
                } else
                    claimBtnLayout.setVisibility(View.VISIBLE);
            }
        });
        earlyFiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // claimId is set before the check because claimTicket reads the field instead of
                // taking a parameter.
                claimId = "6";
                if (checkFirstFiveComplete()) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "Five cells are not clicked.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        topRowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimId = "1";
                if (checkRowComplete(1)) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "All Numbers in Top Row are not clicked.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        middleRowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimId = "2";
                if (checkRowComplete(2)) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "All Numbers in Middle Row are not clicked.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bottomRowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimId = "3";
                if (checkRowComplete(3)) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "All Numbers in Bottom Row are not clicked.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cornersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimId = "4";
                if (getCornersComplete()) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "All Corner cells are not clicked.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        housieBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimId = "5";
                if (checkHousieComplete()) {
                    claimTicket();
                } else {
                    Toast.makeText(TambolaActivityNew.this, "All Cells are not clicked.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Fetches the winners on demand; it needs gameCode from the ticket response to ask for the
        // right game.
        findViewById(R.id.winnersIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGameWinners();


            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the activity with the same intent, so onCreate fetches the ticket again
                // with the same hdcode.
                finish();
                startActivity(getIntent());
            }
        });

    }


    /**
     * Sends the claim only when connected, using the claimId set by the button that was pressed.
     */
    private void claimTicket() {

        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(this, "Loading...");
            claimTicket(gameCode, ticketCode, claimId);
        } else {
            Singleton.getInstance().showSnackAlert(this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));

        }
    }

    /**
     * Only the ticket code and claim id are sent. gamcode is kept for the follow-up game status
     * refresh after a successful claim.
     */
    private void claimTicket(final String gamcode, String ticCode, String clmId) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<ClaimTicketResponse> call = apiInterface.claimTicketR(ticCode, clmId);
        call.enqueue(new Callback<ClaimTicketResponse>() {
            @Override
            public void onResponse(Call<ClaimTicketResponse> call, Response<ClaimTicketResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A false body status or a null body does nothing beyond closing the dialog. A
                    // true status with claim status 1 refreshes the game status with a toast; any
                    // other claim status goes through both the boggy and the error paths.
                    if (response.body().isStatus()) {

                        onSuccessfullyClaim(response.body().getClaimStatus());
                        if (response.body().getClaimStatus() == 1) {
                            getGameStatus(gamcode, true);
                        } else {
                            onFailureClaim(response.body());
                        }
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ClaimTicketResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }


    /**
     * Finds corners as the outermost cells in rows 1 and 3 whose value is not "0", i.e. the first
     * and last numbers of the top and bottom rows. For example, a row 1 of
     * "0","-1","0","0","0","0","0","-1","0" gives a first corner at column 2 and a last corner at
     * column 8. All four corners must equal "-1" for true.
     */
    public boolean getCornersComplete() {
        // Column indexes of the first and last cells that are not "0" in rows 1 and 3; 0 when none is found
        int firstCornerRow1 = 0;
        int lastCornerRow1 = 0;
        int firstCornerRow3 = 0;
        int lastCornerRow3 = 0;

        String row1first = null;
        String row1last = null;
        String row3first = null;
        String row3last = null;
        boolean result;
        // The search runs only when the ticket's table exists.
        if (dbHelper.doesTableExist(ticketCode)) {
            for (int i = 1; i <= 9; ++i) {
                // Each lookup queries a single cell by row and column-number string, then reads
                // the column named for that index, stopping at the first cell that is not "0" from
                // the left.
                Cursor res = dbHelper.getClickedCellValue(1, String.valueOf(i), ticketCode);
                res.moveToFirst();
                String dbValue = res.getString(res.getColumnIndex("column" + i));
                if (!dbValue.equalsIgnoreCase("0")) {
                    firstCornerRow1 = i;
                    break;
                }
            }
            for (int i = 1; i <= 9; ++i) {
                Cursor res = dbHelper.getClickedCellValue(3, String.valueOf(i), ticketCode);
                res.moveToFirst();
                String dbValue = res.getString(res.getColumnIndex("column" + i));
                if (!dbValue.equalsIgnoreCase("0")) {
                    firstCornerRow3 = i;
                    break;
                }
            }
            // The same scan from column 9 leftwards finds the last cell that is not "0".
            for (int i = 9; i >= 1; --i) {
                Cursor res = dbHelper.getClickedCellValue(1, String.valueOf(i), ticketCode);
                res.moveToFirst();
                String dbValue = res.getString(res.getColumnIndex("column" + i));
                if (!dbValue.equalsIgnoreCase("0")) {
                    lastCornerRow1 = i;
                    break;
                }
            }
            for (int i = 9; i >= 1; --i) {
                Cursor res = dbHelper.getClickedCellValue(3, String.valueOf(i), ticketCode);
                res.moveToFirst();
                String dbValue = res.getString(res.getColumnIndex("column" + i));
                if (!dbValue.equalsIgnoreCase("0")) {
                    lastCornerRow3 = i;
                    break;
                }
            }
            Log.i(TAG, "getCornersCompletedd: " + firstCornerRow1 + " " + firstCornerRow3 + " " + lastCornerRow1 + " " + lastCornerRow3);
            // The corner values are then read from whole-row queries, using the column indexes
            // found above.
            Cursor res = dbHelper.getCompletedRowValue(1, ticketCode);
            res.moveToFirst();
            row1first = res.getString(res.getColumnIndex("column" + firstCornerRow1));
            row1last = res.getString(res.getColumnIndex("column" + lastCornerRow1));


            Cursor res1 = dbHelper.getCompletedRowValue(3, ticketCode);
            res1.moveToFirst();
            row3first = res1.getString(res1.getColumnIndex("column" + firstCornerRow3));
            row3last = res1.getString(res1.getColumnIndex("column" + lastCornerRow3));


        }


        result = row1first.equalsIgnoreCase("-1") && row1last.equalsIgnoreCase("-1") && row3first.equalsIgnoreCase("-1") && row3last.equalsIgnoreCase("-1");
        return result;
    }


    public void showWinnersDialog(GameWinnerResponse gameWinnerResponse) {
        // Builds a new dialog on each call and keeps it in the dialog field so the OK button can
        // dismiss it.
        dialog = new Dialog(TambolaActivityNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_winners);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        // The width is the screen width minus 400 pixels, so a 1080-pixel-wide screen gives a
        // 680-pixel dialog; the height wraps its content.
        int width = metrics.widthPixels - 400;
        layoutParams.width = width;


        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        Button ok_btn = dialog.findViewById(R.id.ok_btn);
        TextView firstFiveWinnersTV = dialog.findViewById(R.id.firstFiveWinnersTV);
        TextView firstRowWinnersTV = dialog.findViewById(R.id.firstRowWinnersTV);
        TextView middleRowWinnersTV = dialog.findViewById(R.id.middleRowWinnersTV);
        TextView bottomRowWinnersTV = dialog.findViewById(R.id.bottomRowWinnersTV);
        TextView cornersWinnersTV = dialog.findViewById(R.id.cornersWinnersTV);
        TextView housieWinnersTV = dialog.findViewById(R.id.housieWinnersTV);

        // Each prize's winner text from the response is shown as it is, one TextView per prize.
        firstFiveWinnersTV.setText(gameWinnerResponse.getFirstFS());
        firstRowWinnersTV.setText(gameWinnerResponse.getRow1S());
        middleRowWinnersTV.setText(gameWinnerResponse.getRow2S());
        bottomRowWinnersTV.setText(gameWinnerResponse.getRow3S());
        cornersWinnersTV.setText(gameWinnerResponse.getCornerS());
        housieWinnersTV.setText(gameWinnerResponse.getFullHouseS());
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks connectivity before fetching; when offline it shows the snack alert and no dialog.
     */
    public void getGameWinners() {
        if (InternetConnectionReceiver.isConnected()) {
            getGameWinners1(gameCode);
        } else {
            Singleton.getInstance().showSnackAlert(this, viewGroup, getResources().getString(R.string.dialog_message_no_internet));

        }
    }

    /**
     * Fetches the winners for the game and, on a true status, shows them through setGAmeWinners.
     */
    private void getGameWinners1(String gamcode) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebAPiClientEndPoints apiInterface = new WebApiClient().retrofit2().create(WebAPiClientEndPoints.class);
        final Call<GameWinnerResponse> call = apiInterface.getGameWinnersR(gamcode);
        call.enqueue(new Callback<GameWinnerResponse>() {
            @Override
            public void onResponse(Call<GameWinnerResponse> call, Response<GameWinnerResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatus()) {

                        setGAmeWinners(response.body());
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GameWinnerResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }


    @Override
    public void onPause() {
        // Stops any speech and releases the engine when the screen pauses. The engine is built
        // only in onCreate, so it is not rebuilt when the screen resumes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }
}
