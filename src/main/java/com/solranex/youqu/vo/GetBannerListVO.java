/*
 * Response adding a list of BannerItem entries to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.BannerItem;

import java.util.ArrayList;

public class GetBannerListVO extends  BaseResponse{

    /**
     * Package-private and null until setBannerList runs.
     */
    ArrayList<BannerItem> bannerList;

    public ArrayList<BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }
}
