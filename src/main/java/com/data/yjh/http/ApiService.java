/*
 * Declares the backend endpoints as a Retrofit interface. RetrofitClient.createService generates
 * its implementation at run time, and its relative paths resolve against the base URL set there.
 * Nearly every method returns an RxJava Observable of BaseEntity, so callers subscribe to start
 * the request and unwrap the payload type named in the generic. getUserOil and createOilOrder
 * return their entity directly, and uploadImage returns a Retrofit Call that must be executed or
 * enqueued. Request data travels as @Query, @Path, @Field or prebuilt RequestBody arguments, and
 * only bindSuperId, bindWxPhone and bindArea take the Authorization header as an argument.
 */
package com.data.yjh.http;

import com.data.yjh.entity.AccountListEntity;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.entity.ApplyAfterSaleReasonEntity;
import com.data.yjh.entity.BalancePaymentsEntity;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.ExchangeCategoryEntity;
import com.data.yjh.entity.GoodsCollectEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.MsgCenterEntity;
import com.data.yjh.entity.MsgConfigEntity;
import com.data.yjh.entity.MyWalletEntity;
import com.data.yjh.entity.OilMsgEntity;
import com.data.yjh.entity.OilOrderEntity;
import com.data.yjh.entity.OilOrderMsgEntity;
import com.data.yjh.entity.OrderAfterSaleEntity;
import com.data.yjh.entity.OrderApplySaleStatusEntity;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.entity.OssSignEntity;
import com.data.yjh.entity.RealNameMsgEntity;
import com.data.yjh.entity.RechargeRecordEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.entity.SignConfigEntity;
import com.data.yjh.entity.SignInfoEntity;
import com.data.yjh.entity.TotalEarningsEntity;
import com.data.yjh.entity.UpdateApkEntity;
import com.data.yjh.entity.VipMsgEntity;
import com.data.yjh.entity.WalletConfigEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.SimpleStringEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The leading slash makes the path absolute, so Retrofit resolves it against the host of the
     * base URL and drops any path segment the base URL carries, while the other relative paths
     * keep that segment. Because it returns Call instead of Observable, the RxJava adapter is not
     * involved. The caller runs execute or enqueue, enqueue callbacks arrive through the
     * main-looper executor set in RetrofitClient, and the ResponseBody must be closed after
     * reading.
     */
    @POST("/")
    Call<ResponseBody> uploadImage(@Body RequestBody file);

    //上传视频
    @POST("uploadvideo_3_0.do")
    Observable<BaseEntity<SimpleStringEntity>> uploadVideo(@Body RequestBody file);

    //第三方登录
    @POST("portal/appLogin/loginByWx")
    Observable<BaseEntity<LoginInfoEntity>> wechatLogin(@Body RequestBody body);

    //上传图片类
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    //一键登录
    @GET("portal/appLogin/oneClickLogin")
    Observable<BaseEntity<LoginInfoEntity>> oneClickLogin(@Query("loginToken") String loginToken);

    //绑定用户信息
    @GET("portal/appLogin/bindLogin")
    Observable<BaseEntity<LoginInfoEntity>> bindSuperId(@Query("superiorId") String superiorId, @Header("Authorization") String token);

    //微信登录绑定手机号
    @GET("portal/appLogin/wxbindPhone")
    Observable<BaseEntity<LoginInfoEntity>> bindWxPhone(@Header("Authorization") String token,
                                               @Query("phone") String phone,
                                               @Query("code") String code);

    //查询用户
    @GET("portal/small/getByPhone")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserByPhone(@Query("phone") String phone);


    //支付
    @POST("portal/appPay/pay")
    Observable<BaseEntity<OrderMsgEntity>> toPay(@Body RequestBody body);

    //首页接口
    @GET("portal/home/recommendProductList")
    Observable<BaseEntity<HomeGoodsEntity>> getHomeGoodsList(@Query("areaId") String areaId,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    //首页内容
    @GET("portal/home/content")
    Observable<BaseEntity<HomeBannerEntity>> homeAreaBannerList(@Query("systemType") int systemType);

    //首页专区商品
    @GET("portal/product/homeAreaProductList")
    Observable<BaseEntity<HomeAreaDataEntity>> homeAreaProductList();

    /**
     * productId goes into the query string URL-encoded, and Retrofit leaves the parameter out
     * entirely when the value is null rather than sending it empty. Unlike search and
     * getProductGoodsList, which page through HomeGoodsEntity.ListEntity summaries inside a
     * BaseListEntity, this call yields a single GoodsDetailsEntity as the envelope's data.
     */
    @GET("portal/small/product/detail")
    Observable<BaseEntity<GoodsDetailsEntity>> getGoodsDetails(@Query("productId") String productId);

    //验证码登录
    @GET("portal/appLogin/loginByPhone")
    Observable<BaseEntity<LoginInfoEntity>> codeLogin(@Query("phone") String phone, @Query("code") String code);

    //获取验证码
    @GET("portal/sso/getAuthCode")
    Observable<BaseEntity<Object>> getCode(@Query("telephone") String phone);

    //获取大分类
    @GET("portal/productCategory/getProCategory")
    Observable<BaseEntity<List<CategoryEntity>>> getCategory(@Query("parentId") String parentId);

    //商品搜索
    @GET("search/esProduct/search")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> search(@Query("keyword") String keyword,
                                                                     @Query("userId") String userId,
                                                                     @Query("sort") String sort,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("productCategoryId") String productCategoryId);

    //用户信息
    @GET("portal/app/getByToken")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfo();

    //个人信息
    @POST("portal/sso/personal")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfoMsg();

    //添加地址
    @POST("portal/member/address/add")
    Observable<BaseEntity<Object>> addAddress(@Body RequestBody requestBody);

    //编辑地址
    @POST("portal/member/address/update/{id}")
    Observable<BaseEntity<Object>> updateAddress(@Path("id") int addressId,
                                        @Body RequestBody requestBody);

    //删除地址
    @POST("portal/member/address/delete/{id}")
    Observable<BaseEntity<Object>> deleteAddress(@Path("id") int addressId);

    //获取地址列表
    @GET("portal/member/address/list")
    Observable<BaseEntity<List<AddressEntity>>> getAddressList();

    //获取指定地址
    @GET("portal/member/address/defaultAddress")
    Observable<BaseEntity<AddressEntity>> getDefaultAddress();


    /**
     * The caller passes the token itself, as bindSuperId and bindWxPhone do, instead of relying on
     * a header added elsewhere. A null token makes Retrofit omit the Authorization header, while
     * an empty string is sent as an empty header value. area is sent as one query string value and
     * is dropped when null. The payload is typed Object, so nothing beyond the envelope is mapped
     * to a model.
     */
    @GET("portal/small/bindArea")
    Observable<BaseEntity<Object>> bindArea(@Query("area") String area, @Header("Authorization") String token);

    //添加购物车商品
    @POST("portal/cart/save")
    Observable<BaseEntity<Object>> addGoodsToShopCar(@Body RequestBody requestBody);

    //商城产品数据接口
    @POST("portal/product/list")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getProductGoodsList(@Body RequestBody requestBody);

    //获取购物车数据
    @GET("portal/cart/list")
    Observable<BaseEntity<ShopCarDataEntity>> getShopCarData(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("type") String type);

    //更新购物车产品属性
    @POST("portal/cart/update/attr")
    Observable<BaseEntity<ShopCarDataEntity.ListEntity.OmsCartItemListEntity>> updateCartGoods(@Body RequestBody requestBody);

    //更新购物车商品数量
    @GET("portal/cart/update/quantity")
    Observable<BaseEntity<Object>> updateCartQuantity(@Query("productSkuId") int productSkuId,
                                             @Query("quantity") int quantity);

    //批量删除购物车
    @POST("portal/cart/delete")
    Observable<BaseEntity<Object>> deleteShopCar(@Body RequestBody requestBody);

    //清空购物车
    @POST("portal/cart/clear")
    Observable<BaseEntity<Object>> clearShopCar();

    //生成订单前确认信息
    @POST("portal/appPay/confirmOder")
    Observable<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Body RequestBody requestBody);

    //生成订单前确认信息  旧的
    @POST("portal/order/generateConfirmOrder")
    Observable<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Query("type") String type, @Body RequestBody requestBody);

    //生成订单
    @POST("portal/appPay/createOrder")
    Observable<BaseEntity<OrderMsgEntity>> createOrder(@Body RequestBody requestBody);

    @POST("portal/appPay/appShopCar")
    Observable<BaseEntity<OrderMsgEntity>> confimOrder(@Body RequestBody requestBody);

    //取消订单
    @GET("portal/order/cancelOrder")
    Observable<BaseEntity<Object>> cancelOrder(@Query("orderId") int orderId);

    //确定订单提货
    @GET("portal/order/receiveOrder")
    Observable<BaseEntity<Object>> receiveOrder(@Query("orderId") int orderId);

    //修改订单地址
    @GET("portal/order/updateOrderAddress")
    Observable<BaseEntity<Object>> updateOrderAddress(@Query("orderId") int orderId,
                                             @Query("addressId") int addressId);

    //订单列表
    @GET("portal/order/orderPageByStatus")
    Observable<BaseEntity<OrderEntity>> getOrderList(@Query("pageNum") int pageNum,
                                            @Query("pageSize") int pageSize,
                                            @Query("orderType") int orderType,
                                            @Query("status") int status);

    //订单详情
    @GET("portal/order/orderDetail")
    Observable<BaseEntity<OrderEntity.ListEntity>> getOrderDetails(@Query("orderId") int orderId);

    //删除订单
    @GET("portal/order/deleteOrder")
    Observable<BaseEntity<Object>> deleteOrder(@Query("orderId") int orderId);

    //获取物流
    @GET("portal/order/getLogistics")
    Observable<BaseEntity<String>> getLogistics(@Query("src") String orderId);

    //我的钱包
    @GET("portal/assetDetail/myWallet")
    Observable<BaseEntity<MyWalletEntity>> myWallet(@Query("add") int add,
                                           @Query("assetType") String assetType,
                                           @Query("pageNum") int pageNum,
                                           @Query("pageSize") int pageSize);

    //消息推送配置
    @GET("portal/sso/getMsgConfig")
    Observable<BaseEntity<MsgConfigEntity>> msgConfig();


    //会员资产
    @GET("portal/memberAsset/memberAsset")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> memberAsset();


    //预估资产
    @GET("portal/memberAsset/predictAssetDetail")
    Observable<BaseEntity<TotalEarningsEntity>> predictAssetDetail(@Query("assetType") String assetType);

    //预估资产分享记录
    @GET("portal/memberAsset/predictShareRecords")
    Observable<BaseEntity<BalancePaymentsEntity>> predictShareRecords(@Query("assetType") String assetType,
                                                       @Query("shareStatus") String shareStatus,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);


    //余额收支记录
    @GET("portal/assetDetail/statistics")
    Observable<BaseEntity<BalancePaymentsEntity>> getBalancePayments(@Query("add") int add,
                                                             @Query("assetType") String assetType,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    //修改消息推送配置
    @POST("portal/sso/updateMsgConfig")
    Observable<BaseEntity<Object>> updateMsgConfig(@Body RequestBody requestBody);

    //身份证信息
    @POST("portal/certification/list")
    Observable<BaseEntity<List<RealNameMsgEntity>>> umsCertificationList();

    //添加实名认证信息
    @POST("portal/certification/addUmsCertification")
    Observable<BaseEntity<RealNameMsgEntity>> addUmsCertification(@Body RequestBody requestBody);

    //删除实名认证信息
    @POST("portal/certification/delete")
    Observable<BaseEntity<Object>> deleteUmsCertificationList(@Query("id") int id);

    //改变实名认证状态
    @POST("portal/certification/updateCertificationStatus")
    Observable<BaseEntity<Object>> updateCertificationStatus(@Query("id") int id);

    //注销账户
    @GET("portal/sso/cancelMember")
    Observable<BaseEntity<Object>> cancelMember(@Query("id") int id);

    //查询团队列表
    @GET("portal/memberInfo/inviteList")
    Observable<BaseEntity<BaseListEntity<AccountListEntity>>> inviteList(@Query("memberLevel") int memberLevel,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("memberId") Integer memberId);

    //用户信息修改
    @POST("portal/memberInfo/update")
    Observable<BaseEntity<Object>> updateUserInfo(@Body RequestBody requestBody);

    //删除账户
    @GET("portal/memberInfo/deleteAccount")
    Observable<BaseEntity<Object>> deleteAccount(@Query("id") String id);

    //获取阿里云oss签名
    @GET("portal/aliyun/oss/policy")
    Observable<BaseEntity<OssSignEntity>> getOssSign();

    //热门搜索
    @GET("portal/small/home/topSearch")
    Observable<BaseEntity<BaseListEntity<HomePlatformCostEntity>>> topSearch(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    //收藏列表
    @GET("portal/member/collection/listByPage")
    Observable<BaseEntity<BaseListEntity<GoodsCollectEntity>>> goodsCollectList(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);


    //收藏商品
    @POST("portal/member/collection/addProduct")
    Observable<BaseEntity<Object>> collectGoods(@Body RequestBody requestBody);

    //取消收藏
    @POST("portal/member/collection/delProduct")
    Observable<BaseEntity<Object>> unCollectGoods(@Body RequestBody requestBody);

    //添加收藏
    @POST("portal/member/collection/addProduct")
    Observable<BaseEntity<Object>> addCollect(@Body RequestBody requestBody);

    //同步国通订单id
    @GET("portal/order/addGuotongOrderId")
    Observable<BaseEntity<Object>> addGuotongOrderId(@Query("guoTongOrderId") String guoTongOrderId,
                                            @Query("orderNo") String orderNo);

    //通知游戏支付
    @POST("portal/order/exchange")
    Observable<BaseEntity<Object>> gameOrderPay(@Query("payNo") String payNo);


    //创建游戏钻石订单
    @POST("portal/wxPay/pay")
    Observable<BaseEntity<OrderMsgEntity>> createGameOrder(@Body RequestBody requestBody);


    //app所有银行
    @GET("portal/app/getBankList")
    Observable<BaseEntity<List<UpdateApkEntity>>> getBankList();

    //新增提现账户
    @POST("portal/sso/addWithdrawalAccount")
    Observable<BaseEntity<Object>> bindAliPayAccountOrBank(@Body RequestBody requestBody);


    //提现账户数据
    @GET("portal/sso/withdrawalAccountList")
    Observable<BaseEntity<BaseListEntity<AccountListEntity>>> getAccountList(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);


    //修改默认账户
    @FormUrlEncoded
    @POST("portal/sso/updateWithdrawalStatus")
    Observable<BaseEntity<Object>> updateDefaultAccountList(@Field("id") int id);


    //创建提现
    @GET("portal/assetDetail/createWithdraw")
    Observable<BaseEntity<Object>> createWithdraw(@Query("amount") String amount,
                                         @Query("wId") String wId,
                                         @Query("type") String type);

    //获取提现钱包配置
    @GET("portal/config/general")
    Observable<BaseEntity<WalletConfigEntity>> getWalletConfig();


    //获取提现订单
    @GET("portal/assetDetail/withdrawOrderPage")
    Observable<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getCahsRechargeRecord(@Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);


    //检测版本更新
    @GET("portal/app/getAppVersion")
    Observable<BaseEntity<UpdateApkEntity>> checkApkUpdate(@Query("versionNumber") String versionNumber,
                                                  @Query("systemType") String systemType);

    /*
     * 售后
     * */

    //售后原因
    @GET("portal/returnApply/listReason")
    Observable<BaseEntity<List<ApplyAfterSaleReasonEntity>>> getAfterSaleReason();

    //申请退货
    @POST("portal/returnApply/create")
    Observable<BaseEntity<Object>> applyAfterSale(@Body RequestBody requestBody);

    //填写退货物流
    @POST("portal/returnApply/fillNumber")
    Observable<BaseEntity<Object>> afterSaleLogis(@Body RequestBody requestBody);

    //取消退货申请
    @GET("portal/returnApply/cancel")
    Observable<BaseEntity<Object>> cancelAfterSale(@Query("id") int id);

    //售后列表
    @GET("portal/returnApply/list")
    Observable<BaseEntity<OrderAfterSaleEntity>> getAfterSaleList(@Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);


    /**
     * returnId is a primitive int, so it is always sent: 0 goes out as returnId=0 instead of being
     * dropped as a null would be. cancelAfterSale uses the key id, so each call must keep its own
     * key. The reply is an OrderApplySaleStatusEntity, a different type from the
     * OrderAfterSaleEntity page that getAfterSaleList returns.
     */
    @GET("portal/returnApply/detail")
    Observable<BaseEntity<OrderApplySaleStatusEntity>> getAfterSaleDetails(@Query("returnId") int returnId);

    //获取该订单的售后状态
    @GET("portal/returnApply/getByOrderNo")
    Observable<BaseEntity<Object>> getOrderApplyStatus(@Query("orderNo") String orderNo);

    //获取商品列表
    @GET("portal/home/exchangeProductList")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Query("productCategoryId") int productCategoryId,
                                                                                   @Query("areaId") int areaId,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("keyWord") String keyWord,
                                                                                   @Query("startPrice") String startPrice,
                                                                                   @Query("endPrice") String endPrice);

    //获取商品列表
    @POST("portal/product/list")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Body RequestBody requestBody);


    /**
     * areaId is an int and therefore always sent, like the int areaId of the query-string overload
     * of getExchangeGoodsList. getHomeGoodsList, by contrast, takes its areaId as a String that is
     * dropped when null. The reply is a plain List, not a paged BaseListEntity, which is why there
     * are no pageNum or pageSize arguments.
     */
    @GET("portal/home/getExProductCateList")
    Observable<BaseEntity<List<ExchangeCategoryEntity>>> getExProductCateList(@Query("areaId") int areaId);


    //获取国通钻石
    @POST("merchant/query_user_drib")
    Observable<OilMsgEntity> getUserOil(@Header("X-U") String xU,
                               @Header("X-T") String xT,
                               @Header("X-R") String xR,
                               @Header("X-S") String xS,
                               @Body RequestBody requestBody);

    //创建国通钻石订单
    @FormUrlEncoded
    @POST("api/ydpay/order/create")
    Observable<OilOrderMsgEntity> createOilOrder(@Header("X-U") String xU,
                                        @Header("X-T") String xT,
                                        @Header("X-R") String xR,
                                        @Header("X-S") String xS,
                                        @Field("business_num") String business_num,
                                        @Field("amount") String amount,
                                        @Field("point_id") String point_id,
                                        @Field("title_id") String title_id,
                                        @Field("desc") String desc,
                                        @Field("return_url") String return_url,
                                        @Field("notify_url") String notify_url,
                                        @Field("ext") String ext,
                                        @Field("expire_seconds") String expire_seconds);

    //体现余额兑换国通钻石
    @GET("portal/assetDetail/rechargeDrib")
    Observable<BaseEntity<Object>> rechargeDrib(@Query("amount") String amount);

    //获取国通充值历史
    @GET("portal/assetDetail/rechargeDribList")
    Observable<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getOilRechargeRecord(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize);

    //获取本周新上架的商品数量
    @GET("portal/product/getWeekNew")
    Observable<BaseEntity<Integer>> getWeekNew();

    //获取分享得的钻石的订单
    @POST("portal/order/getDribPayNo")
    Observable<BaseEntity<OrderMsgEntity>> getDribPayNo(@Body RequestBody requestBody);

    //创建分享得钻石订单
    @GET("portal/assetDetail/createGiveDribOrder")
    Observable<BaseEntity<String>> createGiveDribOrder(@Query("amount") String amount,
                                              @Query("receiveMemberId") String receiveMemberId,
                                              @Query("receivePhone") String receivePhone);


    //签到
    @GET("portal/memberInfo/sign")
    Observable<BaseEntity<SignInfoEntity>> sign();

    //获取签到配置
    @GET("portal/config/signs")
    Observable<BaseEntity<List<SignConfigEntity>>> signConfig(@Query("day") int day);


    /**
     * pageNum and pageSize are primitives and always appear in the URL, while type is a String and
     * is left out when null. Items arrive as MsgCenterEntity.OmsMsgRecordBean entries inside a
     * BaseListEntity, whereas getMsgCenter returns whole MsgCenterEntity objects.
     */
    @GET("portal/msg/getList")
    Observable<BaseEntity<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>>> getMsgList(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize,
                                                                               @Query("type") String type);

    /**
     * Sends only the type, under the same query key that getMsgList uses. The payload is typed
     * Object, so nothing beyond the BaseEntity envelope is mapped.
     */
    @GET("portal/msg/refresh")
    Observable<BaseEntity<Object>> refreshMsgStatus(@Query("type") String type);

    @POST("portal/msg/getNewMsg")
    Observable<BaseEntity<List<MsgCenterEntity>>> getMsgCenter();


    /**
     * Returns the whole list of HomePlatformCostEntity in one reply, while topSearch returns the
     * same item type page by page inside a BaseListEntity.
     */
    @GET("portal/small/home/msg")
    Observable<BaseEntity<List<HomePlatformCostEntity>>> homePlatformCostList();


    //VIP有关信息
    @GET("portal/config/member")
    Observable<BaseEntity<List<VipMsgEntity>>> memberConfig(@Query("memberLevel") String memberLevel);


    /**
     * The data is a boxed Double, so it can be null when the server sends no value, and unboxing
     * it straight into a double would then throw a NullPointerException. attainLevel is sent under
     * the same query key that createVipOrder uses.
     */
    @GET("portal/omsMemberOrder/payMoneyMember")
    Observable<BaseEntity<Double>> payMoneyMember(@Query("attainLevel") String attainLevel);

    /**
     * All four values are plain String query parameters on a GET, so any null one is omitted from
     * the URL rather than sent empty. An empty string is sent as an empty value.
     */
    @GET("portal/omsMemberOrder/create")
    Observable<BaseEntity<OrderMsgEntity>> createVipOrder(@Query("attainLevel") String attainLevel,
                                                 @Query("giveType") String giveType,
                                                 @Query("payType") String payType,
                                                 @Query("payMode") String payMode);

    //购买会员申请退款
    @GET("portal/omsMemberOrder/createReturnApply")
    Observable<BaseEntity<String>> createVipReturnApply(@Query("orderNo") String orderNo);

    //获取会员订单列表
    @GET("portal/omsMemberOrder/getList")
    Observable<BaseEntity<BaseListEntity<OilOrderEntity>>> getOilOrderList(@Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);


    //查看会员订单详情
    @GET("portal/omsMemberOrder/getMemOrderDetail")
    Observable<BaseEntity<OilOrderEntity>> getMemOrderDetail(@Query("orderNo") String orderNo);
}
