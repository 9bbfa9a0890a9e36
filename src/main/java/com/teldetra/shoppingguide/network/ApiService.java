package com.teldetra.shoppingguide.network;

import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口：每个请求都是对 baseUrl 的 GET，参数（含 r=路由）经 SignUtil 签名。
 */
public interface ApiService {

    // 分类 r=list/cates
    @GET(".")
    Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

    // 商品列表 r=goods/list（cid / round / tag 筛选，sort 排序，page / size 分页）
    @GET(".")
    Observable<ApiResponse<GoodsPageBean>> getGoodsList(@QueryMap Map<String, String> params);

    // 首页

    // 分类页头部

    // 疯抢

    // 9.9

    // 收藏

    // 个人中心
}
