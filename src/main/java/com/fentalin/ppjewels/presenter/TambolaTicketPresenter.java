package com.fentalin.ppjewels.presenter;

/**
 * Every call is keyed by gameId, and claims also take a ticketId and ticketNumber.
 */
public interface TambolaTicketPresenter {

    void getTambolTicketData(String gameId, String userId);

    void getTambolaLastNumber(String gameId);

    void getTambolaAllNumber(String gameId);

    void getGameStatus(String gameId, boolean visibility);

    void getGameWinners(String gameId);

    void claimTicket(String gameId, String ticketId, String ticketNumber);
}
