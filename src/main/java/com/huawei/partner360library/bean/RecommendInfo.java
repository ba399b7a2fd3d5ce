package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the recommendation list: code 200 and a page of recommended resources.
 */
public class RecommendInfo implements Serializable {
    private static final long serialVersionUID = 6310846322051790544L;

    private int code;

    private RecommendPage data;

    public int getRecommendCode() {
        return code;
    }

    public RecommendPage getData() {
        return data;
    }

    /**
     * One page of recommended resources.
     */
    public static class RecommendPage implements Serializable {
        private static final long serialVersionUID = -4012586317944271052L;

        private List<RecommendDetailInfo> list;

        public List<RecommendDetailInfo> getList() {
            return list;
        }
    }
}
