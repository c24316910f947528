/*
 * View contract for the tambola screen, which receives the ticket, the game status, all numbers,
 * the last numbers and the winners, each in its own response type. A missing game arrives as a
 * message. A claim reports success with an int id, or failure with the whole claim response.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.GameWinnerResponse;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberItem;
import com.fentalin.ppjewels.model.claimticket.ClaimTicketResponse;
import com.fentalin.ppjewels.model.gamestatus.GameStatusResponse;
import com.fentalin.ppjewels.model.tambolalastnumbers.TambolaLastNumbersResponse;
import com.fentalin.ppjewels.model.ticket.TambolaTicketResponse;

import java.util.List;

public interface TambolaTicketView extends BaseView {
    public void setTambolaGame(TambolaTicketResponse tambolaTicketResponse);
    /**
     * The boolean travels alongside the status response, not inside it.
     */
    public void setGameStatus(GameStatusResponse gameStatusResponse, boolean isCash);
    public void setTambolaALlNumbers(List<TambolaAllNumberItem> tambolaAllNumberList);
    public void setTambolaLastNumbers(TambolaLastNumbersResponse tambolaLastNumbersResponse);
    public void setGAmeWinners(GameWinnerResponse gameWinnerResponse);
    public void onNoGameAvailable(String message);
    public void onSuccessfullyClaim(int id);
    public void onFailureClaim(ClaimTicketResponse claimTicketResponse);

}
