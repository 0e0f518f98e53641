package com.hz.wzsdk.core.entity.ranks;

/**
 * An item of a rank list that carries its place in the ranking.
 */
public interface RankingSetBean {
    int getRanking();

    void setRanking(int rank);
}
