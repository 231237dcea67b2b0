/*
 * Holds the page turn flow and a PageTurnUrls model; PageTurnRequestListener reads its flow.
 */
package com.m3839.sdk.auxs;

public class PageTurnPresenter implements IPageTurnPresenter {

    public final PageTurnFlow flow;

    public final IPageTurnModel model = new PageTurnUrls();

    public PageTurnPresenter(PageTurnFlow flow) {
        this.flow = flow;
    }
}
