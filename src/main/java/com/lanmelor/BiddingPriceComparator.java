/*
 * Orders ad results by bidding price, highest first, so after sorting the element at index 0 holds
 * the top bid. Each price string is parsed as a double, and a pair that cannot be parsed counts as
 * equal.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

import java.util.Comparator;

/**
 * 竞价价格比较器
 * <p>用于比较两个广告数据的竞价价格，按照价格从高到低排序</p>
 * <p>排序后第一个广告即为价格最高的广告</p>
 * 
 * @see ContentAdData 广告数据类，包含竞价价格等信息
 */
public class BiddingPriceComparator implements Comparator<ContentAdData> {
    /**
     * 父级任务引用
     */
    public final ResultDispatchTask task;

    /**
     * 构造函数
     * 
     * @param task 父级任务引用
     */
    public BiddingPriceComparator(final ResultDispatchTask task) {
        this.task = task;
    }

    @Override
    public int compare(ContentAdData o1, ContentAdData o2) {
        // Example: "5.2" against "3.0" gives a diff of 2.2, so the method returns -1 and the 5.2
        // ad sorts first. A non-numeric price throws NumberFormatException, and the method then
        // falls through to 0.
        try {
            // 比较两个广告的竞价价格
            // 公式：价格1 - 价格2
            double diff = Double.parseDouble(o1.getBiddingPrice()) - Double.parseDouble(o2.getBiddingPrice());

            // 价格差大于0，o1应该排在o2之前（降序）
            // 价格差小于0，o2应该排在o1之前
            // 价格差等于0，保持原有顺序
            return diff > 0 ? -1 : diff < 0 ? 1 : 0;
        } catch (NumberFormatException e) {
            // 价格解析异常，记录错误并按相等处理
            e.printStackTrace();
        }

        // 异常情况下，按相等处理
        return 0;
    }
}
