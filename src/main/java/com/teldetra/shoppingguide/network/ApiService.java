package com.teldetra.shoppingguide.network;

import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.model.db.Today_Classify;
import com.teldetra.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.teldetra.shoppingguide.model.RushBuyRoundBean;
import com.teldetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.teldetra.shoppingguide.page.index.personal.bean.PersonalModulesBean;
import com.teldetra.shoppingguide.page.index.personal.bean.UserCenterBean;
import com.teldetra.shoppingguide.page.index.nine.bean.NineConfigBean;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;

import java.util.List;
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

    // 首页 r=index/home（页面标签、搜索热词、浮标广告）
    @GET(".")
    Observable<ApiResponse<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

    // 分类页头部
    // r=cate/classify（cid 为一级分类 id）
    @GET(".")
    Observable<ApiResponse<Today_Classify>> getClassify(@QueryMap Map<String, String> params);

    // 疯抢场次 r=ddq/rounds（场次商品用 getGoodsList，round=场次 id）
    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    // 9.9 配置 r=nine/config（导航与标签；聚合列表用 getGoodsList，tag=标签）
    @GET(".")
    Observable<ApiResponse<NineConfigBean>> getNineConfig(@QueryMap Map<String, String> params);

    // 9.9 列表页模块 r=nine/modules（tag=标签）
    @GET(".")
    Observable<ApiResponse<List<NineNewListDataBean>>> getNineModules(@QueryMap Map<String, String> params);

    // 收藏 r=collect/list（token、page、size）
    @GET(".")
    Observable<ApiResponse<GoodsPageBean>> getCollectList(@QueryMap Map<String, String> params);

    // 删除收藏 r=collect/delete（token、ids 逗号分隔）
    @GET(".")
    Observable<ApiResponse<Object>> deleteCollect(@QueryMap Map<String, String> params);

    // 个人中心 r=user/center（token）
    @GET(".")
    Observable<ApiResponse<UserCenterBean>> getUserCenter(@QueryMap Map<String, String> params);

    // 个人中心模块 r=personal/modules
    @GET(".")
    Observable<ApiResponse<PersonalModulesBean>> getPersonalModules(@QueryMap Map<String, String> params);
}
