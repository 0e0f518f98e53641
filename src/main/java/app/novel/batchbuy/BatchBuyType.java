package app.novel.batchbuy;

/** The detail a batch-buy panel shows, in the order its layouts are switched on. */
public enum BatchBuyType {
    DISCOUNT,
    ACCOUNT,
    MUTIBUY,
    HALFBUY
}
