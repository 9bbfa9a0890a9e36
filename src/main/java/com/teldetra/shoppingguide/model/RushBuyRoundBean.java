/*
 * Describes one rush-buy round: its id, display label and status.
 */
package com.teldetra.shoppingguide.model;

import java.io.Serializable;

/**
 * 疯抢场次：status 0 已开抢，1 抢购中，2 即将开始
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * Matches status 1, the round that is currently selling.
     */
    public static final int STATUS_ON = 1;

    private String id;
    private String round_show;
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
