package com.fentalin.ppjewels.presenter;

/**
 * Calls are keyed by a game id; claims take a ticket code and a claim id.
 */
public interface TambolaTicketPresenter {

    void getTambolTicketData(String vDate, String hdCode);

    void getTambolaLastNumber(String gameId);

    void getTambolaAllNumber(String gameId);

    void getGameStatus(String gameId, boolean visibility);

    void getGameWinners(String gameId);

    void claimTicket(String gameCode, String ticketId, String claimId);
}
