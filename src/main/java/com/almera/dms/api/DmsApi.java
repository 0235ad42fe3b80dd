/*
 * Declares the Retrofit service contract the app uses to reach its server. Each method names a PHP
 * endpoint relative to the base URL and returns an rx Observable of the model that the endpoint's
 * JSON is parsed into. Most calls are GETs whose arguments become query parameters; a few are
 * form-encoded POSTs, and one is a multipart upload. Lists are paged through an int page_num. The
 * supply-chain, decoration, comment and distributor-record calls each carry the caller's sessid
 * and mall_id alongside their own arguments. Some endpoints, such as list_product_sku.php and
 * list_product.php, are shared by several methods that send different parameter sets.
 */
package com.almera.dms.api;

import com.almera.dms.model.Comment.CommentListResult;
import com.almera.dms.model.Comment.CommentResult;
import com.almera.dms.model.DecorateLog.ConstructionListResult;
import com.almera.dms.model.DecorateLog.ConstructionResult;
import com.almera.dms.model.DecorateLog.DecorateLog;
import com.almera.dms.model.DecorateLog.DecorationLogAddressResult;
import com.almera.dms.model.DecorateLog.LogAddressResult;
import com.almera.dms.model.DesignBounce.AcceptanceCertificate;
import com.almera.dms.model.DesignBounce.AssignerResult;
import com.almera.dms.model.DesignBounce.DecorationAppointment;
import com.almera.dms.model.DesignBounce.DecorationProjectChange;
import com.almera.dms.model.DesignBounce.DecorationResult;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.DesignBounce.LeaderResult;
import com.almera.dms.model.DesignBounce.PayApplyResult;
import com.almera.dms.model.DesignBounce.PayRequestResult;
import com.almera.dms.model.Maker.MakerDetailResult;
import com.almera.dms.model.Maker.MakerDistributor;
import com.almera.dms.model.Maker.MakerDistributorResult;
import com.almera.dms.model.Maker.MakerRecordResult;
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.model.Supply.DesignerResult;
import com.almera.dms.model.Supply.GetChainOrder;
import com.almera.dms.model.Supply.ManagerResult;
import com.almera.dms.model.Supply.OrderResult;
import com.almera.dms.model.Supply.RecordResult;
import com.almera.dms.model.Supply.ShopList;
import com.almera.dms.model.Supply.Supply;
import com.almera.dms.model.Supply.SupplyContent;
import com.almera.dms.model.Supply.TranResult;
import com.almera.dms.model.TestSite.AppointmentResult;
import com.almera.dms.model.response.ActivityDetail;
import com.almera.dms.model.response.ActivityList;
import com.almera.dms.model.response.BargainList;
import com.almera.dms.model.response.Bill;
import com.almera.dms.model.response.BillList;
import com.almera.dms.model.response.CashOrderDetail;
import com.almera.dms.model.response.CashOrderList;
import com.almera.dms.model.response.Chat;
import com.almera.dms.model.response.CheckVerificationCode;
import com.almera.dms.model.response.CommissionRecord;
import com.almera.dms.model.response.CouponList;
import com.almera.dms.model.response.Customer;
import com.almera.dms.model.response.CustomerDistributionCustomerList;
import com.almera.dms.model.response.CustomerDistributionOrderList;
import com.almera.dms.model.response.CustomerDistributionSalesList;
import com.almera.dms.model.response.CustomerList;
import com.almera.dms.model.response.Distribution;
import com.almera.dms.model.response.GetDistributorInfo;
import com.almera.dms.model.response.GetJmtcashAccountList;
import com.almera.dms.model.response.GetPosterSignatureTemplate;
import com.almera.dms.model.response.GoodList;
import com.almera.dms.model.response.HomeInfo;
import com.almera.dms.model.response.HomeStat;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.model.response.MaterialLibraryList;
import com.almera.dms.model.response.Messages;
import com.almera.dms.model.response.MsgNum;
import com.almera.dms.model.response.Order;
import com.almera.dms.model.response.OrderList;
import com.almera.dms.model.response.PinDanList;
import com.almera.dms.model.response.PinTuanList;
import com.almera.dms.model.response.Poster;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.PreOrderList;
import com.almera.dms.model.response.PrepareRewardFundWithdraw;
import com.almera.dms.model.response.PrepareWithdrawApply;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.ReturnDetail;
import com.almera.dms.model.response.ReturnDetailPay;
import com.almera.dms.model.response.ReturnDetailReturn;
import com.almera.dms.model.response.ReturnHistoryList;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.model.response.ShareFissionList;
import com.almera.dms.model.response.ShareRankList;
import com.almera.dms.model.response.SummaryList;
import com.almera.dms.model.response.User;
import com.almera.dms.model.response.UserCard;
import com.almera.dms.model.response.Version;
import com.almera.dms.model.response.VideoAuthUrl;
import com.almera.dms.model.response.VideoLive;
import com.almera.dms.model.response.VideoLiveBegin;
import com.almera.dms.model.response.VideoLiveList;
import com.almera.dms.model.response.VideoLivePrepare;
import com.almera.dms.model.response.VideoLiveProductList;
import com.almera.dms.model.response.VideoLiveSave;

import okhttp3.RequestBody;
import rx.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DmsApi {
    /**
     * @param keyword   电话名称或订单号
     * @param onsale_id 活动ID
     * @param page_num  页数
     * @param type      类型
     */
    @GET("search_order.php")
    Observable<OrderList> searchOrder(@Query("keyword") String keyword,
                               @Query("onsale_id") String onsale_id,
                               @Query("page_num") int page_num,
                               @Query("type") String type);

    /**
     * @param map      筛选条件
     * @param page_num 页码
     */
    @GET("list_order.php")
    Observable<OrderList> listOrder(@QueryMap Map<String, String> map,
                             @Query("page_num") int page_num);

    /**
     * 首页信息
     */
    @GET("home.php")
    Observable<HomeInfo> getHomeInfo(@Query("page_num") int page_num);


    /**
     * 订单详情
     *
     * @param booking_id 预定ID
     */
    @GET("booking.php")
    Observable<Order> getBooking(@Query("booking_id") String booking_id, @Query("from_customer") String from_customer);

    /**
     * 检查电话是否已注册
     * @param phone 手机号
     */
    @GET("check_user_phone.php")
    Observable<Result> checkUserPhone(@Query("phone") String phone);

    /**
     * Takes the same phone and sign parameter names that checkVcode sends below. If is_voice is
     * null, Retrofit leaves it out of the URL, so the server then receives only phone and sign.
     */
    @GET("send_vcode.php")
    Observable<Result> sendVcode(@Query("phone") String phone, @Query("sign") String sign, @Query("is_voice") String is_voice);

    /**
     * Returns the CheckVerificationCode model instead of the generic Result, so callers read the
     * outcome of the check from that model's fields. Both values travel in the query string of a
     * GET.
     */
    @GET("check_vcode.php")
    Observable<CheckVerificationCode> checkVcode(@Query("phone") String phone, @Query("sign") String sign);

    /**
     * @param login_name 用户名
     * @param login_pass 登录密码
     * @param device     设备信息
     * @param version    版本
     */
    @FormUrlEncoded
    @POST("login.php")
    Observable<User> login(@Field("login_name") String login_name,
                    @Field("login_pass") String login_pass,
                    @Field("device") String device,
                    @Field("version") String version);

    @FormUrlEncoded
    @POST("change_password.php")
    Observable<Result> changePassword(@Field("login_pass") String login_pass, @Field("new_pass") String new_pass);

    /**
     * Passes the two codes through unchanged as query parameters and gets back only the generic
     * Result.
     */
    @GET("oauth_weixin.php")
    Observable<Result> oauthWeixin(@Query("code") String code, @Query("weixin_auth_code") String weixin_auth_code);

    /**
     * 写跟进
     *
     * @param customer_id 客户id
     * @param remark      跟进内容
     */
    @GET("save_customer_contact_log.php")
    Observable<Result> saveCustomerContactLog(@Query("customer_id") String customer_id,
                                       @Query("remark") String remark);


    /**
     * 客户列表
     *
     * @param map      筛选条件
     * @param page_num 页数
     */
    @GET("list_customer.php")
    Observable<CustomerList> listCustomer(@QueryMap Map<String, String> map,
                                   @Query("page_num") int page_num);

    /**
     * Sends nothing but the page number. Unlike listCustomer, no filter map is sent, yet the
     * response parses into the same CustomerList model, so the same list screen can display either
     * source.
     */
    @GET("list_unassign_customer.php")
    Observable<CustomerList> listUnassignCustomer(@Query("page_num") int page_num);


    /**
     * 客户详情
     *
     * @param contact_log 联系记录时间范围
     * @param customer_id 客户ID
     * @param page_num    联系记录页数
     */
    @GET("customer.php")
    Observable<Customer> getCustomer(@Query("contact_log") String contact_log,
                              @Query("customer_id") String customer_id,
                              @Query("page_num") int page_num);


    /**
     * 保存客户备注
     *
     * @param customer_id 客户id
     * @param alias       客户备注
     */
    @GET("save_customer_alias.php")
    Observable<Result> saveCustomerAlias(@Query("customer_id") String customer_id,
                                  @Query("alias") String alias);


    /**
     * 分配员工
     *
     * @param customer_id 客户id
     * @param manager     归属员工uid
     */
    @GET("assign_customer.php")
    Observable<Result> assignCustomer(@Query("customer_id") String customer_id,
                               @Query("manager") String manager);

    @GET("update_my_info.php")
    Observable<Result> updateMyInfo(@QueryMap Map<String, String> params);

    /**
     * 获取会员卡
     */
    @GET("my_info.php")
    Observable<UserCard> getMyInfo();

    /**
     * Takes no arguments and parses into the same User model that login returns. Which user is
     * meant is therefore not carried in this request's own parameters.
     */
    @GET("my_home.php")
    Observable<User> getMyHome();

    /**
     * 优惠券列表
     *
     * @param status   优惠券状态
     * @param page_num 页数
     */
    @GET("list_coupon.php")
    Observable<CouponList> listCoupon(@Query("status") String status,
                               @Query("page_num") int page_num);

    /**
     * Every coupon attribute comes from the map, so the keys the caller puts in are exactly the
     * parameter names the server receives. Null keys or values fail before anything is sent.
     */
    @GET("save_coupon.php")
    Observable<Result> saveCoupon(@QueryMap Map<String, String> params);

    /**
     * Needs only the coupon id and reports the outcome through the generic Result, as validGroupon
     * does for group buys.
     */
    @GET("valid_coupon.php")
    Observable<Result> validCoupon(@Query("coupon_id") String coupon_id);

    /**
     * 活动详情
     *
     * @param activity_id 活动id
     */
    @GET("activity.php")
    Observable<ActivityDetail> getActivity(@Query("activity_id") String activity_id);


    /**
     * 活动列表
     *
     * @param page_num 页数
     */
    @GET("list_activity.php")
    Observable<ActivityList> listActivity(@Query("page_num") int page_num);


    /**
     * 预订单详情
     *
     * @param product_id 商品ID
     */
    @GET("list_product_sku.php")
    Observable<PreOrderDetail> listProductSku(@Query("product_id") String product_id);

    /**
     * 保存预订单
     */
    @GET("save_preorder.php")
    Observable<Result> savePreorder(@QueryMap Map<String, String> params);

    /**
     * 预订单详情
     *
     * @param preorder_id 预订单ID
     */
    @GET("preorder.php")
    Observable<PreOrderDetail> getPreorder(@Query("preorder_id") String preorder_id);

    /**
     * 预订单列表
     *
     * @param page_num 页数
     */
    @GET("list_preorder.php")
    Observable<PreOrderList> listPreorder(@Query("page_num") int page_num);

    /**
     * 预订单删除
     *
     * @param preorder_id 预订单ID
     */
    @GET("delete_preorder.php")
    Observable<Result> deletePreorder(@Query("preorder_id") String preorder_id);


    /**
     * 商品列表
     *
     * @param status   商品状态
     * @param page_num 页数
     */
    @GET("list_product.php")
    Observable<GoodList> listProduct(@Query("status") String status,
                              @Query("page_num") int page_num);

    /**
     * This overload of listProduct is chosen by its Map first argument and hits the same
     * list_product.php. Here the status filter, if any, is carried inside the map. Retrofit
     * appends the map entries before page_num and does not merge keys. A map that also holds a
     * page_num key therefore sends the parameter twice, for example page_num=1&page_num=2.
     */
    @GET("list_product.php")
    Observable<GoodList> listProduct(@QueryMap Map<String, String> params,
                              @Query("page_num") int page_num);

    /**
     * Sends the product id and the target status as two query strings. The status values the
     * server accepts are whatever the caller passes; nothing here restricts them.
     */
    @GET("change_product_status.php")
    Observable<Result> changeProductStatus(@Query("product_id") String product_id, @Query("status") String status);

    /**
     * 退货记录
     *
     * @param page_num  页数
     * @param return_id 退货ID
     */
    @GET("return_log.php")
    Observable<ReturnHistoryList> getReturnLog(@Query("page_num") int page_num,
                                        @Query("return_id") String return_id);


    /**
     * 退货详情
     *
     * @param return_id 退货ID
     */
    @GET("return.php")
    Observable<ReturnDetail> getReturn(@Query("return_id") String return_id);


    /**
     * 退货列表
     *
     * @param page_num 页数
     */
    @GET("list_return.php")
    Observable<ReturnList> listReturn(@Query("page_num") int page_num,
                               @Query("content") String content,
                               @QueryMap Map<String, String> params);

    /**
     * 易拍券账单列表
     *
     * @param page_num 页数
     * @param map      筛选条件
     */
    @GET("list_jmtcash_statement.php")
    Observable<BillList> listJmtcashStatement(@Query("page_num") int page_num,
                                       @QueryMap Map<String, String> map);

    /**
     * 结算明细列表
     * @param page_num 页数
     * @param map      筛选条件
     */
    @GET("list_statement.php")
    Observable<BillList> listStatement(@Query("page_num") int page_num,
                                @QueryMap Map<String, String> map);


    /**
     * 退货申请详情
     *
     * @param return_id 退货ID
     */
    @GET("return_detail_return.php")
    Observable<ReturnDetailReturn> getReturnDetailReturn(@Query("return_id") String return_id);

    /**
     * 预退货详情
     *
     * @param order_id 售单ID
     */
    @GET("return_detail_pay.php")
    Observable<ReturnDetailPay> getReturnDetailPay(@Query("order_id") String order_id);


    /**
     * 保存退货
     */
    @GET("save_return.php")
    Observable<Result> saveReturn(@QueryMap Map<String, String> params,
                           @Query("return_id") String return_id, @Query("check_status") String check_status,
                           @Query("shop_remark") String shop_remark, @Query("pay_id") String pay_id, @Query("need_return_jmt") String need_return_jmt,
                           @Query("pic") String pic, @Query("thumb") String thumb, @Query("is_ums_return") String is_ums_return);

    /**
     * 开单
     */
    @GET("order.php")
    Observable<Order> viewOrder(@Query("order_id") String order_id, @Query("from_customer") String from_customer);


    /**
     * 快递方式
     *
     * @param order_id 售单ID
     */
    @GET("shipping_order.php")
    Observable<Result> shippingOrder(@QueryMap Map<String, String> map,
                              @Query("order_id") String order_id);


    /**
     * 订单详情
     *
     * @param order_id 售单ID
     */
    @GET("get_order.php")
    Observable<Order> getOrder(@Query("order_id") String order_id);

    /**
     * 获取POS订单详情
     *
     * @param pos_id POS单号
     */
    @FormUrlEncoded
    @POST("pos_order.php")
    Observable<CashOrderDetail> getPosOrderDetail(@Field("pos_id") String pos_id);


    /**
     * 获取待支付订单详情
     *
     * @param order_id  售单ID
     * @param ums_mid   商铺号
     * @param trans_id  交易号
     * @param pos_id    POS单号
     */
    @FormUrlEncoded
    @POST("ums_order.php")
    Observable<CashOrderDetail> getUmsOrderDetail(@Field("order_id") String order_id,
                                           @Field("ums_mid") String ums_mid,
                                           @Field("trans_id") String trans_id,
                                           @Field("pos_id") String pos_id);

    /**
     * 获取充值总额信息
     *
     * @param begin_time 开始时间
     */
    @FormUrlEncoded
    @POST("stat_daily_pos_order.php")
    Observable<SummaryList> statDailyPosOrder(@Field("begin_time") String begin_time);

    /**
     * 获取充值订单信息 ums订单
     *
     * @param page_num       页数
     * @param phone          电话
     * @param paper_order_id 条码订单号
     * @param pay_type       支付类型
     * @param begin_time     开始时间
     * @param end_time       结束时间
     */
    @FormUrlEncoded
    @POST("list_ums_order.php")
    Observable<CashOrderList> listUmsOrder(@Field("page_num") int page_num,
                                    @Field("phone") String phone,
                                    @Field("paper_order_id") String paper_order_id,
                                    @Field("pay_type") String pay_type,
                                    @Field("begin_time") String begin_time,
                                    @Field("end_time") String end_time);

    /**
     * 获取POS充值订单
     *
     * @param page_num       页数
     * @param phone          电话
     * @param paper_order_id 条码订单号
     * @param pay_type       支付类型
     * @param begin_time     开始时间
     * @param end_time       结束时间
     */
    @FormUrlEncoded
    @POST("list_pos_order.php")
    Observable<CashOrderList> listPosOrder(@Field("page_num") int page_num,
                                    @Field("phone") String phone,
                                    @Field("paper_order_id") String paper_order_id,
                                    @Field("pay_type") String pay_type,
                                    @Field("begin_time") String begin_time,
                                    @Field("end_time") String end_time);


    /**
     * 获取消息数量
     */
    @GET("get_msg_num.php")
    Observable<MsgNum> getMsgNum();


    /**
     * 删除拼团
     *
     * @param groupon_id 拼团ID
     */
    @GET("delete_groupon.php")
    Observable<Result> deleteGroupon(@Query("groupon_id") String groupon_id);

    /**
     * Takes the same single groupon_id as deleteGroupon above, but posts it to a different
     * endpoint. The outcome comes back only as a Result.
     */
    @GET("valid_groupon.php")
    Observable<Result> validGroupon(@Query("groupon_id") String groupon_id);

    /**
     * groupon_num is a String, not an int. A null value is therefore omitted from the URL rather
     * than sent as a number, and so are null groupon_id or leader_id values.
     */
    @GET("immediate_groupon.php")
    Observable<Result> immediateGroupon(@Query("groupon_id") String groupon_id,
                                 @Query("leader_id") String leader_id,
                                 @Query("groupon_num") String groupon_num);


    /**
     * 消息群组
     */
    @GET("list_message_group.php")
    Observable<Messages> listMessageGroup();

    /**
     * 消息列表
     *
     * @param page_num   页码
     * @param group_type 消息群组类型
     */
    @GET("list_message.php")
    Observable<Messages> listMessage(@Query("page_num") int page_num,
                              @Query("group_type") String group_type);

    /**
     * 获取最新版本
     *
     * @param os 系统版本
     */
    @GET("get_latest_edition.php")
    Observable<Version> getLatestEdition(@Query("os") String os);

    /**
     * 反馈
     *
     * @param content   反馈摘要
     * @param pic       反馈内容图片
     * @param thumbnail 反馈内容图片缩略图
     */
    @GET("feedback.php")
    Observable<Result> submitFeedback(@Query("content") String content,
                               @Query("pic") String pic,
                               @Query("thumbnail") String thumbnail);

    @Multipart
    @POST("upload_file.php")
    Observable<ImageItem> uploadFile(@PartMap Map<String, RequestBody> parts);

    /**
     * 条形码和二维码信息
     *
     * @param type 类型
     * @param sign 条形码或二维码信息
     */
    @GET("verify_qr_code.php")
    Observable<Result> verifyQrCode(@Query("type") String type, @Query("sign") String sign);


    /**
     * 删除分销资源推荐
     *
     * @param sku_id 商品规格ID
     */
    @GET("delete_distributor_resource_recommend.php")
    Observable<Result> deleteDistributorResourceRecommend(@Query("sku_id") String sku_id);

    /**
     * 供货链商铺
     *
     * @param page_num 页数
     * @param content  电话或店铺名称
     */
    @GET("list_supply_shop.php")
    Observable<ShopList> listSupplyShop(@Query("page_num") int page_num, @Query("content") String content, @Query("sessid") String sessid, @Query("mall_id") String mallId);


    /**
     * 供应链选择
     *
     * @param record_id  供货链记录ID
     * @param user_phone 用户电话
     * @param order_id   售单ID
     * @param shop_id    店铺ID
     * @param page_num   页数
     */
    @GET("select_pre_supply_chain_order.php")
    Observable<ChainOrderResult> selectPreSupplyChainOrder(@Query("record_id") String record_id, @Query("user_phone") String user_phone, @Query("order_id") String order_id, @Query("shop_id") String shop_id, @Query("page_num") int page_num, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 选择设计师
     *
     * @param page_num 页数
     * @param content  搜索内容
     */
    @GET("select_designer.php")
    Observable<DesignerResult> selectDesigner(@Query("sessid") String participant_id, @Query("mall_id") String mall_id, @Query("page_num") int page_num, @Query("content") String content);

    /**
     * Has the same shape as selectDesigner above: session, mall, page number and a free-text
     * content filter, returning ManagerResult instead. A null content is left out of the URL.
     */
    @GET("select_manager.php")
    Observable<ManagerResult> selectManager(@Query("sessid") String sessid, @Query("mall_id") String mall_id, @Query("page_num") int page_num, @Query("content") String content);

    /**
     * 保存供货链记录
     */
    @GET("save_supply_chain_record.php")
    Observable<Result> saveSupplyChainRecord(@QueryMap Map<String, String> params, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 获取供货链记录
     *
     * @param record_id 供货链ID
     */
    @GET("get_supply_chain_record.php")
    Observable<SupplyContent> getSupplyChainRecord(@Query("record_id") String record_id, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * is_rebate is a primitive int, so it is always sent, for example as is_rebate=0 or
     * is_rebate=1. The String arguments, by contrast, disappear from the URL when null.
     */
    @GET("rebate_supply_chain_record.php")
    Observable<Result> rebateSupplyChainRecord(@Query("record_id") String record_id, @Query("is_rebate") int is_rebate, @Query("sessid") String sessid, @Query("mall_id") String mall_id);

    /**
     * 搜索供货链记录
     *
     * @param content  商铺名称
     * @param page_num 页数
     */
    @GET("select_supply_chain_record.php")
    Observable<RecordResult> selectSupplyChainRecord(@Query("content") String content, @Query("page_num") int page_num, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 供货链记录列表
     *
     * @param page_num 页数
     * @param content  商铺名称
     */
    @GET("list_supply_chain_record.php")
    Observable<Supply> listSupplyChainRecord(@Query("page_num") int page_num, @Query("content") String content, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 获取供货链订单
     *
     * @param supply_chain_order_id 供货链售单ID
     */
    @GET("get_supply_chain_order.php")
    Observable<GetChainOrder> getSupplyChainOrder(@Query("supply_chain_order_id") String supply_chain_order_id, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * status and content act as filters that vanish from the URL when null. page_num is an int and
     * is always present, so the first call must pass whatever page value the server counts from.
     */
    @GET("list_supply_chain_order.php")
    Observable<OrderResult> listSupplyChainOrder(@Query("status") String status, @Query("content") String content, @Query("page_num") int page_num, @Query("sessid") String sessid, @Query("mall_id") String mall_id);

    /**
     * The map is typed String to Object. Each value is turned into text by Retrofit's string
     * converter, falling back on toString(), so a Double 12.5 is sent as "12.5". The parameters
     * are appended in declaration order: the two ids, then the map entries, then price,
     * rebate_price, sessid and mall_id. A map key that repeats one of those names yields a
     * duplicated parameter rather than an override.
     */
    @GET("save_supply_chain_order.php")
    Observable<Result> saveSupplyChainOrder(@Query("supply_chain_order_id") String supply_chain_order_id,
                                     @Query("record_id") String record_id,
                                     @QueryMap Map<String, Object> params,
                                     @Query("price") String price,
                                     @Query("rebate_price") String rebate_price,
                                     @Query("sessid") String sessid,
                                     @Query("mall_id") String mall_id);

    /**
     * 供货链订单审批
     *
     * @param supply_chain_order_id 供货链订单ID
     * @param approve_status 审批状态
     * @param approve_remark 审批备注
     */
    @GET("confirm_supply_chain_order_rebate.php")
    Observable<Result> confirmSupplyChainOrderRebate(@Query("supply_chain_order_id") String supply_chain_order_id, @Query("approve_status") String approve_status, @Query("approve_remark") String approve_remark, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 供货链订单终审
     *
     * @param supply_chain_order_id 供货链订单ID
     * @param approve_status 审批状态
     * @param approve_remark 审批备注
     */
    @GET("confirm_supply_chain_order_final.php")
    Observable<Result> confirmSupplyChainOrderFinal(@Query("supply_chain_order_id") String supply_chain_order_id, @Query("approve_status") String approve_status, @Query("approve_remark") String approve_remark, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 获取供货链交易确认
     *
     * @param trans_id 交易ID
     */
    @GET("get_supply_chain_trans_confirm.php")
    Observable<GetChainOrder> getSupplyChainTransConfirm(@Query("trans_id") String trans_id, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 供货链状态搜索
     *
     * @param status  状态
     * @param type    类型
     * @param content 搜索信息
     */
    @GET("list_supply_chain_trans_confirm.php")
    Observable<TranResult> listSupplyChainTransConfirm(@Query("status") String status, @Query("type") String type, @Query("content") String content, @Query("page_num") int pageNum, @Query("sessid") String sessid, @Query("mall_id") String mallId);

    /**
     * 转账交易
     *
     * @param trans_ids 交易ID，以逗号分隔
     */
    @GET("pay_supply_chain_trans_confirm.php")
    Observable<Result> paySupplyChainTransConfirm(@Query("trans_ids") String trans_ids, @Query("sessid") String participant_id, @Query("mall_id") String mall_id);

    /**
     * 验证输入
     */
    @GET("verify_input.php")
    Observable<Result> verifyInput(@Query("type") String type, @Query("order_type") String order_type, @Query("verify_num") String verify_num, @Query("vcode") String vcode);

    /**
     * 获取验证码易拍券
     *
     * @param phone 手机
     * @param money 金额
     */
    @GET("send_reward_fund_vcode.php")
    Observable<Result> sendRewardFundVcode(@Query("phone") String phone, @Query("device") String device, @Query("money") String money, @Query("sign") String sign, @Query("is_voice") String is_voice);

    /**
     * 获取信息
     */
    @GET("get_distributor_info.php")
    Observable<GetDistributorInfo> getDistributorInfo();

    /**
     * 基本信息
     */
    @GET("save_distributor_info.php")
    Observable<Result> saveDistributorInfo(@Query("name") String name, @Query("phone") String phone, @Query("code") String code, @Query("idcard_no") String idcard_no, @Query("idcard_front_pic") String idcard_front_pic, @Query("idcard_back_pic") String idcard_back_pic);

    /**
     * 分销员粉丝
     */
    @GET("distribution_customer.php")
    Observable<Distribution> listDistributionCustomer(@Query("page_num") int page_num, @Query("mall_id") String mall_id, @Query("name") String name);

    /**
     * 分销资源
     */
    @GET("list_distribution_resource.php")
    Observable<Distribution> listDistributionResource(@Query("page_num") int page_num, @Query("mall_id") String mall_id, @Query("name") String name);


    /**
     * 分销商转账列表
     *
     * @param trans_type  订单类型
     * @param mall_id     分销商mall_id
     * @param reward_type 流水类型
     */
    @GET("list_distributor_reward_log.php")
    Observable<CommissionRecord> listDistributorRewardLog(@Query("page_num") int page_num, @Query("trans_type") String trans_type, @Query("mall_id") String mall_id, @Query("activity_id") String activity_id, @Query("reward_type") String reward_type);

    /**
     * 佣金提现准备
     */
    @GET("prepare_commission_withdraw.php")
    Observable<PrepareWithdrawApply> prepareCommissionWithdraw();

    /**
     * The response is parsed directly into the Bank type nested in PrepareWithdrawApply, the same
     * structure prepareCommissionWithdraw returns. This lets a bank looked up by pay_account be
     * handled like the one returned there.
     */
    @GET("get_bank.php")
    Observable<PrepareWithdrawApply.Bank> getBank(@Query("pay_account") String pay_account);

    /**
     * 分销佣金提现
     *
     * @param account      提现账号
     * @param account_name 收款人姓名
     * @param bank         开户行
     * @param apply_money  申请提现佣金
     * @param money        实际提现
     * @param ratio        抽佣比例
     */
    @GET("commission_withdraw.php")
    Observable<Result> commissionWithdraw(@Query("account") String account, @Query("account_name") String account_name, @Query("bank") String bank, @Query("apply_money") String apply_money, @Query("money") String money, @Query("ratio") String ratio);

    /**
     * 分销佣金提现
     *
     * @param device 识别码
     */
    @GET("prepare_reward_fund_withdraw.php")
    Observable<PrepareRewardFundWithdraw> prepareRewardFundWithdraw(@Query("device") String device);

    /**
     * 分销佣金提现
     *
     * @param mall_id      分销商mall_id
     * @param account_type 账户类型
     * @param activity_id  活动ID
     * @param apply_money  总金额
     * @param money        提现金额
     * @param ratio        抽佣比例
     * @param device       识别码
     * @param code         验证码
     */
    @GET("withdraw_reward_fund.php")
    Observable<Result> withdrawRewardFund(@Query("mall_id") String mall_id, @Query("account_type") String account_type, @Query("activity_id") String activity_id, @Query("apply_money") String apply_money, @Query("money") String money, @Query("ratio") String ratio, @Query("device") String device, @Query("code") String code);

    /**
     * 会员转赠
     *
     * @param phone         会员电话
     * @param jmtcoin_value 太阳币数量
     * @param order_id      订单ID
     * @param remark        转赠原因
     */
    @GET("jmtcoin_give.php")
    Observable<AlmeraCoinList> giveJmtcoin(@Query("phone") String phone, @Query("jmtcoin_value") String jmtcoin_value, @Query("order_id") String order_id, @Query("remark") String remark);

    /**
     * 太阳币转赠列表
     *
     * @param page_num    页数
     */
    @GET("list_jmtcoin_give.php")
    Observable<AlmeraCoinList> listJmtcoinGive(@Query("page_num") int page_num);

    /**
     * 易拍券转赠账户列表
     *
     * @param map      筛选条件
     * @param page_num 页数
     */
    @GET("list_jmtcash_account.php")
    Observable<GetJmtcashAccountList> listJmtcashAccount(@QueryMap Map<String, String> map, @Query("page_num") int page_num);

    /**
     * 易拍券转账明细
     *
     * @param page_num     页码
     * @param statement_id 转账ID
     * @param order_id     订单ID
     */
    @GET("jmtcash_statement_detail.php")
    Observable<Bill> getJmtcashStatementDetail(@Query("page_num") int page_num, @Query("statement_id") String statement_id, @Query("order_id") String order_id);

    /**
     * 易拍券待核算
     *
     * @param page_num 页码
     * @param order_id 订单ID
     */
    @GET("list_unavailable_funds.php")
    Observable<Bill> listUnavailableFunds(@Query("page_num") int page_num, @Query("order_id") String order_id);

    /**
     * 确认易拍券转账
     *
     * @param statement_id 转账ID
     */
    @GET("confirm_jmtcash_statement.php")
    Observable<Result> confirmJmtcashStatement(@Query("statement_id") String statement_id);

    /**
     * 账本明细
     *
     * @param page_num     页码
     * @param statement_id 账本ID
     * @param order_id     售单ID
     * @param type         类型
     */
    @GET("statement_detail.php")
    Observable<Bill> getStatementDetail(@Query("page_num") int page_num, @Query("statement_id") String statement_id, @Query("order_id") String order_id, @Query("type") String type);

    /**
     * 确认佣金账本
     *
     * @param statement_id 账本ID
     * @param confirm_type 类型
     */
    @GET("confirm_statement.php")
    Observable<Result> confirmStatement(@Query("statement_id") String statement_id, @Query("type") String confirm_type);

    /**
     * 添加分销资源推荐
     */
    @GET("add_distributor_resource_recommend.php")
    Observable<Result> addDistributorResourceRecommend(@Query("sku_id") String sku_id);

    /**
     * 分销商品
     *
     * @param page_num        页数
     * @param exclude_virtual 是否排除虚拟商品
     * @param sku_id          商品规格ID
     * @param page_size       每页数量
     */
    @GET("list_product_sku.php")
    Observable<PreOrderDetail> listProductSkuPaged(@Query("page_num") int page_num,
                                            @Query("exclude_virtual") String exclude_virtual,
                                            @Query("sku_id") String sku_id,
                                            @Query("page_size") int page_size);

    /**
     * 分销商品规格状态列表
     *
     * @param exclude_virtual 是否排除虚拟商品
     * @param page_num        页数
     */
    @GET("list_product_sku.php")
    Observable<PreOrderDetail> listProductSkuByExclude(@Query("exclude_virtual") String exclude_virtual,
                                                @Query("page_num") int page_num);

    /**
     * The fourth method on list_product_sku.php. listProductSku sends a product_id,
     * listProductSkuPaged and listProductSkuByExclude send fixed filter sets, and this one sends
     * an arbitrary map plus page_num. All four parse into PreOrderDetail, so callers read
     * whichever fields the server fills for that parameter set. A page_num key inside the map
     * would be sent twice.
     */
    @GET("list_product_sku.php")
    Observable<PreOrderDetail> listProductSkuFiltered(@QueryMap Map<String, String> map,
                                               @Query("page_num") int page_num);

    /**
     * 获取统计
     */
    @GET("home_stat.php")
    Observable<HomeStat> getHomeStat();

    /**
     * 获取分享浏览的排行
     *
     * @param begin_time    开始时间
     * @param end_time      结束时间
     */
    @GET("list_share_view_rank.php")
    Observable<ShareRankList> listShareViewRank(@Query("begin_time") String begin_time, @Query("end_time") String end_time);

    /**
     * 获取内容浏览的排行
     *
     * @param begin_time    开始时间
     * @param end_time      结束时间
     * @param page_num      页码
     */
    @GET("list_content_view_rank.php")
    Observable<ShareRankList> listContentViewRank(@Query("begin_time") String begin_time, @Query("end_time") String end_time, @Query("page_num") int page_num);

    /**
     * 获取活动的排行
     *
     * @param enrollment_id    活动id
     */
    @GET("list_enrollment_rank.php")
    Observable<ShareRankList> listEnrollmentRank(@Query("enrollment_id") String enrollment_id);

    /**
     * 获取分享浏览的排行
     *
     * @param begin_time    开始时间
     * @param end_time      结束时间
     * @param content       用户名、手机或名称
     * @param type          类型
     */
    @GET("list_admin_share_view_rank.php")
    Observable<ShareRankList> listAdminShareViewRank(@Query("begin_time") String begin_time, @Query("end_time") String end_time, @Query("content") String content, @Query("type") String type);

    /**
     * The map is the whole request. Any paging or date range must therefore travel inside it, and
     * a null entry fails before the request is built.
     */
    @GET("list_share_fission.php")
    Observable<ShareFissionList> listShareFission(@QueryMap Map<String, String> map);

    /**
     * 获取分销客户
     */
    @GET("list_distributor_customer.php")
    Observable<CustomerDistributionCustomerList> listDistributorCustomer(@Query("page_num") int page_num, @Query("mall_id") String mall_id);

    /**
     * 获取分销客户销售
     */
    @GET("list_distributor_customer_sales.php")
    Observable<CustomerDistributionSalesList> listDistributorCustomerSales(@Query("mall_id") String mall_id, @Query("customer_id") String customer_id);

    /**
     * 获取分销客户订单
     */
    @GET("list_distributor_customer_order.php")
    Observable<CustomerDistributionOrderList> listDistributorCustomerOrder(@Query("page_num") int page_num, @Query("mall_id") String mall_id, @Query("customer_id") String customer_id);

    /**
     * 拼团列表
     * @param status   状态
     * @param page_num 页数
     */
    @GET("list_groupon.php")
    Observable<PinTuanList> listGroupon(@Query("status") String status, @Query("page_num") int page_num);

    /**
     * Filters come from the map and the page from page_num, which is appended after the map
     * entries. Results parse into PinDanList, whereas listGroupon returns PinTuanList.
     */
    @GET("list_groupon_leader.php")
    Observable<PinDanList> listGrouponLeader(@QueryMap Map<String, String> map, @Query("page_num") int page_num);

    /**
     * 保存活动
     *
     * @param groupon_id    活动ID
     * @param type          类型
     * @param name          活动名称
     * @param sku_id        商品ID
     * @param price         价格
     */
    @FormUrlEncoded
    @POST("save_groupon.php")
    Observable<Result> saveGroupon(@Field("groupon_id") String groupon_id,
                            @Field("type") String type,
                            @Field("amount") String amount,
                            @Field("end_time") String end_time,
                            @Field("product_lock") String product_lock,
                            @Field("name") String name,
                            @Field("sku_id") String sku_id,
                            @Field("begin_time") String begin_time,
                            @Field("price") String price,
                            @Field("joint_num") String joint_num,
                            @Field("limit_num") String limit_num,
                            @Field("limit_time") String limit_time,
                            @Field("is_simulate") String is_simulate);

    /**
     * Mirrors listGroupon: a status filter plus an int page, returning BargainList. A null status
     * is omitted, so the server receives only page_num.
     */
    @GET("list_bargain.php")
    Observable<BargainList> listBargain(@Query("status") String status, @Query("page_num") int page_num);

    /**
     * Identifies the bargain solely by bargain_id. Deleting needs no session or mall parameter
     * here.
     */
    @GET("delete_bargain.php")
    Observable<Result> deleteBargain(@Query("bargain_id") String bargain_id);

    /**
     * A form-encoded POST with fifteen fields. buy_floor_price is the only int, so it is always
     * present in the body, for example buy_floor_price=0. Every String field set to null is
     * omitted from the body instead of being sent as an empty value. Field order in the body
     * follows the parameter order shown.
     */
    @FormUrlEncoded
    @POST("save_bargain.php")
    Observable<Result> saveBargain(@Field("bargain_id") String bargain_id,
                            @Field("amount") String amount,
                            @Field("product_lock") String product_lock,
                            @Field("title") String title,
                            @Field("sku_id") String sku_id,
                            @Field("bargain_num") String bargain_num,
                            @Field("begin_time") String begin_time,
                            @Field("end_time") String end_time,
                            @Field("price") String price,
                            @Field("floor_price") String floor_price,
                            @Field("share_num") String share_num,
                            @Field("help_num") String help_num,
                            @Field("type") String type,
                            @Field("buy_floor_price") int buy_floor_price,
                            @Field("jmtcoin_use_value") String jmtcoin_use_value);

    /**
     * 关注客户
     *
     * @param customer_id 客户ID
     */
    @GET("follow_customer.php")
    Observable<Result> followCustomer(@Query("customer_id") String customer_id);

    /**
     * 取消关注
     *
     * @param customer_id 客户ID
     */
    @GET("cancel_follow_customer.php")
    Observable<Result> cancelFollowCustomer(@Query("customer_id") String customer_id);

    /**
     * Fetches one live room by video_id into VideoLive. The living_* calls below then use the same
     * video_id.
     */
    @GET("get_live_video.php")
    Observable<VideoLive> getLiveVideo(@Query("video_id") String video_id);

    /**
     * The Java parameter is named pageNum but is sent as page_num, like the other paged calls. The
     * result model comes from the TestSite package, unlike the other decoration appointment list,
     * which returns DecorationAppointment.
     */
    @GET("list_decoration_service_appointment.php")
    Observable<AppointmentResult> listDecorationServiceAppointment(@Query("sessid") String sessid,
                                                            @Query("mall_id") String mall_id,
                                                            @Query("status") String status,
                                                            @Query("content") String content,
                                                            @Query("page_num") int pageNum);

    /**
     * 创建直播间
     *
     * @param map 直播间参数
     */
    @GET("save_live_video.php")
    Observable<VideoLiveSave> saveLiveVideo(@QueryMap Map<String, String> map);

    /**
     * 直播列表
     *
     * @param pageNum 页码
     */
    @GET("list_live_video.php")
    Observable<VideoLiveList> listLiveVideo(@Query("page_num") int pageNum);

    /**
     * 拉起推流
     *
     * @param video_id 视频ID
     */
    @GET("living_prepare.php")
    Observable<VideoLivePrepare> prepareLiving(@Query("video_id") String video_id);

    /**
     * 暂停直播
     *
     * @param video_id 视频ID
     */
    @GET("living_pause.php")
    Observable<Result> pauseLiving(@Query("video_id") String video_id, @Query("duration") String duration);

    /**
     * 停止直播
     *
     * @param video_id 视频ID
     */
    @GET("living_stop.php")
    Observable<Result> stopLiving(@Query("video_id") String video_id, @Query("duration") String duration);

    /**
     * 开始直播
     *
     * @param video_id 视频ID
     */
    @GET("living_start.php")
    Observable<VideoLiveBegin> startLiving(@Query("video_id") String video_id);


    /**
     * 直播授权信息
     *
     * @param video_id 视频ID
     */
    @GET("living_auth_url.php")
    Observable<VideoAuthUrl> getLivingAuthUrl(@Query("video_id") String video_id);

    /**
     * 直播间删除
     *
     * @param video_id 视频ID
     */
    @GET("delete_live_video.php")
    Observable<Result> deleteLiveVideo(@Query("video_id") String video_id);

    /**
     * 上传视频商品
     *
     * @param video_id 视频ID
     * @param sku_id   商品规格ID
     */
    @GET("living_product_upload.php")
    Observable<Result> uploadLivingProduct(@Query("video_id") String video_id, @Query("sku_id") String sku_id);

    /**
     * name and sku_id narrow the product list for one video. When either is null, Retrofit leaves
     * it out and the server receives only video_id plus the remaining filter.
     */
    @GET("list_live_product.php")
    Observable<VideoLiveProductList> listLiveProduct(@Query("video_id") String video_id,
                                              @Query("name") String name,
                                              @Query("sku_id") String sku_id);

    /**
     * @param room_id  房间ID
     * @param video_id 视频ID
     * @param view_num 观看人数
     */
    @GET("get_live_poster.php")
    Observable<Poster> getLivePoster(@Query("room_id") String room_id,
                              @Query("video_id") String video_id,
                              @Query("view_num") String view_num,
                              @Query("main_body") String main_body);


    /**
     * 获取商品海报
     *
     * @param sku_id  SKUID
     * @param adwords 商品语录
     * @param code    分销员编码
     */
    @GET("get_product_poster.php")
    Observable<Poster> getProductPoster(@Query("sku_id") String sku_id,
                                 @Query("adwords") String adwords,
                                 @Query("code") String code,
                                 @Query("main_body") String main_body);

    /**
     * 获取活动海报
     *
     * @param activity_id 活动ID
     */
    @GET("get_activity_poster.php")
    Observable<Poster> getActivityPoster(@Query("activity_id") String activity_id);

    /**
     * 店铺海报
     * @param adwords 广告语
     */
    @GET("get_shop_poster.php")
    Observable<Poster> getShopPoster(@Query("adwords") String adwords);

    /**
     * Takes no arguments and returns the same Poster model as the live, product, activity and shop
     * poster calls, so one renderer can display any of them.
     */
    @GET("get_my_poster.php")
    Observable<Poster> getMyPoster();

    /**
     * Looks up a signature template by distributor_id and parses it into
     * GetPosterSignatureTemplate.
     */
    @GET("get_poster_signature_template.php")
    Observable<GetPosterSignatureTemplate> getPosterSignatureTemplate(@Query("distributor_id") String distributor_id);

    /**
     * Pages through the material library by name. listMaterialPoster below takes the same two
     * parameters and returns the same MaterialLibraryList type, differing only in endpoint.
     */
    @GET("list_material.php")
    Observable<MaterialLibraryList> listMaterial(@Query("page_num") int page_num, @Query("name") String name);

    /**
     * Same request shape and response type as listMaterial, but sent to the poster-material
     * endpoint. A null name is omitted, so only page_num is sent.
     */
    @GET("list_material_poster.php")
    Observable<MaterialLibraryList> listMaterialPoster(@Query("page_num") int page_num, @Query("name") String name);

    /**
     * 上报分享成功
     *
     * @param share 分享三方
     * @param type 类型
     * @param content 内容
     */
    @GET("report_share_succ.php")
    Observable<Result> reportShareSuccess(@Query("share") String share,
                                   @Query("type") String type,
                                   @Query("content") String content);

    /**
     * Chat
     * @param customer_id 客户ID
     * @param admin_id 用户id
     * @param page_num 页码
     */
    @GET("list_board_message.php")
    Observable<Chat> listBoardMessage(@Query("customer_id") String customer_id,
                               @Query("admin_id") String admin_id,
                               @Query("page_num") int page_num);

    /**
     * The message content comes entirely from the map. The response parses into the same Chat
     * model that listBoardMessage returns, so a caller can treat the reply to a save like a page
     * of messages.
     */
    @GET("save_board_message.php")
    Observable<Chat> saveBoardMessage(@QueryMap Map<String, String> map);

    /**
     * 留言板
     *
     * @param phone 电话
     * @param page_num 页码
     */
    @GET("list_board.php")
    Observable<Messages> listBoard(@Query("phone") String phone,
                            @Query("page_num") int page_num);

    /**
     * 修改价格
     * @param map 商品价格
     */
    @GET("save_product_price.php")
    Observable<Result> saveProductPrice(@QueryMap Map<String, String> map);

    /**
     * 装修项目详情
     * @param sessid 参与者身份信息
     * @param mall_id 商铺ID
     * @param project_id 项目ID
     */
    @GET("get_decoration_project_info.php")
    Observable<DesignDetail> getDecorationProjectInfo(@Query("sessid") String sessid,
                                               @Query("mall_id") String mall_id,
                                               @Query("project_id") String project_id);


    /**
     * 设计报价
     * @param project_id 项目ID
     * @param status 审批状态
     * @param remark 审批备注
     * @param designer_ids 设计师ID，多个用逗号分隔
     */
    @GET("confirm_decoration_design_price.php")
    Observable<Result> confirmDecorationDesignPrice(@Query("project_id") String project_id,
                                             @Query("approve_status") String status,
                                             @Query("remark") String remark,
                                             @Query("designer_ids") String designer_ids);

    /**
     * Parallels confirmDecorationDesignPrice above but sends builder_ids instead of designer_ids.
     * Here the Java parameter is named approve_status, matching its query name. Like that method,
     * it sends no sessid or mall_id, unlike the other decoration project calls.
     */
    @GET("confirm_decoration_project_price.php")
    Observable<Result> confirmDecorationProjectPrice(@Query("project_id") String project_id,
                                              @Query("approve_status") String approve_status,
                                              @Query("remark") String remark,
                                              @Query("builder_ids") String builder_ids);

    /**
     * 订单备注
     * @param order_id 订单ID
     * @param remark 备注
     */
    @GET("memo_order.php")
    Observable<Result> memoOrder(@Query("order_id") String order_id,
                          @Query("remark") String remark);

    /**
     * has_reply, score and add_time are String filters, so each can be left out by passing null.
     * page_num is an int and is always sent.
     */
    @GET("list_customer_comment.php")
    Observable<CommentListResult> listCustomerComment(@Query("sessid") String sessid,
                                               @Query("mall_id") String mall_id,
                                               @Query("has_reply") String has_reply,
                                               @Query("score") String score,
                                               @Query("add_time") String add_time,
                                               @Query("page_num") int page_num);

    /**
     * Reads one comment by comment_id. saveCustomerComment below writes the reply to the same id.
     */
    @GET("get_customer_comment.php")
    Observable<CommentResult> getCustomerComment(@Query("sessid") String sessid,
                                          @Query("mall_id") String mall_id,
                                          @Query("comment_id") String comment_id);

    /**
     * The reply text travels URL-encoded in the query string because this is a GET. Passing null
     * for admin_reply drops the parameter entirely rather than sending an empty reply.
     */
    @GET("save_customer_comment.php")
    Observable<Result> saveCustomerComment(@Query("sessid") String sessid,
                                    @Query("mall_id") String mall_id,
                                    @Query("comment_id") String comment_id,
                                    @Query("admin_reply") String admin_reply);

    /**
     * Takes only the session and mall, and the result parses into MakerDistributor, the one Maker
     * model here that is not a list or detail result.
     */
    @GET("distributor_decoration_home.php")
    Observable<MakerDistributor> getDistributorDecorationHome(@Query("sessid") String sessid,
                                                       @Query("mall_id") String mall_id);

    /**
     * mall_id is sent as in the other session-bound calls, while search_mall_id is a separate
     * parameter. Passing the same value in both still produces two distinct query parameters.
     */
    @GET("list_distributor_decoration.php")
    Observable<MakerDistributorResult> listDistributorDecoration(@Query("sessid") String sessid,
                                                          @Query("mall_id") String mall_id,
                                                          @Query("search_mall_id") String search_mall_id,
                                                          @Query("content") String content,
                                                          @Query("page_num") int page_num);

    /**
     * status, distributor_id and content are String filters that are omitted when null. page_num
     * is always sent.
     */
    @GET("list_distributor_record.php")
    Observable<MakerRecordResult> listDistributorRecord(@Query("sessid") String sessid,
                                                 @Query("mall_id") String mall_id,
                                                 @Query("status") String status,
                                                 @Query("distributor_id") String distributor_id,
                                                 @Query("content") String content,
                                                 @Query("page_num") int page_num);

    /**
     * Fetches one record by record_id. deleteDistributorRecord below takes exactly the same three
     * parameters.
     */
    @GET("get_distributor_record.php")
    Observable<MakerDetailResult> getDistributorRecord(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("record_id") String record_id);

    /**
     * Same parameters as getDistributorRecord. The outcome comes back as a Result rather than a
     * record.
     */
    @GET("delete_distributor_record.php")
    Observable<Result> deleteDistributorRecord(@Query("sessid") String sessid,
                                        @Query("mall_id") String mall_id,
                                        @Query("record_id") String record_id);

    /**
     * content and status filter the list and are omitted when null. Results parse into
     * DecorationAppointment.
     */
    @GET("list_decoration_appointment.php")
    Observable<DecorationAppointment> listDecorationAppointment(@Query("sessid") String sessid,
                                                         @Query("mall_id") String mall_id,
                                                         @Query("content") String content,
                                                         @Query("status") String status,
                                                         @Query("page_num") int page_num);

    /**
     * Changes an appointment's status by id. The status text is passed through unchecked by this
     * interface.
     */
    @GET("update_decoration_appointment.php")
    Observable<Result> updateDecorationAppointment(@Query("sessid") String sessid,
                                            @Query("mall_id") String mall_id,
                                            @Query("appointment_id") String appointment_id,
                                            @Query("status") String status);

    /**
     * Takes no page or keyword, so the whole assigner list comes back in one AssignerResult.
     */
    @GET("select_appointment_assigner.php")
    Observable<AssignerResult> selectAppointmentAssigner(@Query("sessid") String sessid,
                                                  @Query("mall_id") String mall_id);

    /**
     * Assigns one appointment to the assigner value chosen, presumably from
     * selectAppointmentAssigner's list, sent as a String.
     */
    @GET("save_decoration_appointment_assign.php")
    Observable<Result> saveDecorationAppointmentAssign(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("appointment_id") String appointment_id,
                                                @Query("assigner") String assigner);

    /**
     * Only status and page are sent besides the session. A null status drops the filter from the
     * URL.
     */
    @GET("list_decoration_project.php")
    Observable<DecorationResult> listDecorationProject(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("status") String status,
                                                @Query("page_num") int page_num);

    /**
     * Project fields come from the map, appended after sessid and mall_id. A map key named sessid
     * or mall_id would repeat that parameter, and null entries throw before sending.
     */
    @GET("save_decoration_project.php")
    Observable<Result> saveDecorationProject(@Query("sessid") String sessid,
                                      @Query("mall_id") String mall_id,
                                      @QueryMap Map<String, String> params);

    /**
     * Removes a project by project_id. The Result reports the server's outcome.
     */
    @GET("delete_decoration_project.php")
    Observable<Result> deleteDecorationProject(@Query("sessid") String sessid,
                                        @Query("mall_id") String mall_id,
                                        @Query("project_id") String project_id);

    /**
     * designer_ids is one String. Following the comma-separated format documented on
     * confirmDecorationDesignPrice, several ids are joined into a single value, such as "3,7".
     */
    @GET("change_decoration_project_designer.php")
    Observable<Result> changeDecorationProjectDesigner(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("project_id") String project_id,
                                                @Query("designer_ids") String designer_ids);

    /**
     * Counterpart of changeDecorationProjectDesigner for builders. builder_ids is likewise one
     * joined String.
     */
    @GET("change_decoration_project_builder.php")
    Observable<Result> changeDecorationProjectBuilder(@Query("sessid") String sessid,
                                               @Query("mall_id") String mall_id,
                                               @Query("project_id") String project_id,
                                               @Query("builder_ids") String builder_ids);

    /**
     * This and the next two selectors share one signature and return LeaderResult, differing only
     * in path. They filter by keyword rather than the content name used by most other searches.
     */
    @GET("select_project_leader.php")
    Observable<LeaderResult> selectProjectLeader(@Query("sessid") String sessid,
                                          @Query("mall_id") String mall_id,
                                          @Query("page_num") int page_num,
                                          @Query("keyword") String keyword);

    /**
     * Same parameters and response type as selectProjectLeader, aimed at the designer endpoint.
     */
    @GET("select_project_designer.php")
    Observable<LeaderResult> selectProjectDesigner(@Query("sessid") String sessid,
                                            @Query("mall_id") String mall_id,
                                            @Query("page_num") int page_num,
                                            @Query("keyword") String keyword);

    /**
     * Same parameters and response type as selectProjectLeader, aimed at the builder endpoint.
     */
    @GET("select_project_builder.php")
    Observable<LeaderResult> selectProjectBuilder(@Query("sessid") String sessid,
                                           @Query("mall_id") String mall_id,
                                           @Query("page_num") int page_num,
                                           @Query("keyword") String keyword);

    /**
     * arr_file carries all files in one String, and type tells the server which kind of attachment
     * they are. Both are sent as given.
     */
    @GET("save_decoration_project_attach.php")
    Observable<Result> saveDecorationProjectAttach(@Query("sessid") String sessid,
                                            @Query("mall_id") String mall_id,
                                            @Query("project_id") String project_id,
                                            @Query("type") String type,
                                            @Query("arr_file") String arr_file);

    /**
     * Needs both attach_id and project_id. Their order here, with attach_id first, is also the
     * order they appear in the URL.
     */
    @GET("delete_decoration_project_attach.php")
    Observable<Result> deleteDecorationProjectAttach(@Query("sessid") String sessid,
                                              @Query("mall_id") String mall_id,
                                              @Query("attach_id") String attach_id,
                                              @Query("project_id") String project_id);

    /**
     * Fetches the change record for a project into DecorationProjectChange.
     * saveDecorationProjectChange below writes it back.
     */
    @GET("get_decoration_project_change.php")
    Observable<DecorationProjectChange> getDecorationProjectChange(@Query("sessid") String sessid,
                                                            @Query("mall_id") String mall_id,
                                                            @Query("project_id") String project_id);

    /**
     * change_id and project_id identify the record, and arr_phase_change_detail carries the phase
     * details as one String. A null change_id is simply omitted from the URL.
     */
    @GET("save_decoration_project_change.php")
    Observable<Result> saveDecorationProjectChange(@Query("sessid") String sessid,
                                            @Query("mall_id") String mall_id,
                                            @Query("change_id") String change_id,
                                            @Query("project_id") String project_id,
                                            @Query("arr_phase_change_detail") String arr_phase_change_detail);

    /**
     * phase_type selects which phase's acceptance record comes back, parsed into
     * AcceptanceCertificate.
     */
    @GET("get_decoration_project_check.php")
    Observable<AcceptanceCertificate> getDecorationProjectCheck(@Query("sessid") String sessid,
                                                         @Query("mall_id") String mall_id,
                                                         @Query("project_id") String project_id,
                                                         @Query("phase_type") String phase_type);

    /**
     * Sends the new pictures in arr_check_pic alongside check_pic_old, so the server receives both
     * the current and previous picture lists in one request. phase_type must match the phase
     * fetched by getDecorationProjectCheck.
     */
    @GET("save_decoration_project_check.php")
    Observable<Result> saveDecorationProjectCheck(@Query("sessid") String sessid,
                                           @Query("mall_id") String mall_id,
                                           @Query("project_id") String project_id,
                                           @Query("phase_type") String phase_type,
                                           @Query("check_time") String check_time,
                                           @Query("arr_check_pic") String arr_check_pic,
                                           @Query("check_pic_old") String check_pic_old);

    /**
     * Lists material payments for one project. Unlike the other project lists, page_num precedes
     * project_id in the parameter order.
     */
    @GET("list_decoration_project_material.php")
    Observable<PayApplyResult> listDecorationProjectMaterial(@Query("sessid") String sessid,
                                                      @Query("mall_id") String mall_id,
                                                      @Query("page_num") int page_num,
                                                      @Query("project_id") String project_id);

    /**
     * Takes both material_id and project_id, while deleteDecorationProjectMaterial below needs
     * only material_id.
     */
    @GET("get_decoration_project_material.php")
    Observable<PayRequestResult> getDecorationProjectMaterial(@Query("sessid") String sessid,
                                                       @Query("mall_id") String mall_id,
                                                       @Query("material_id") String material_id,
                                                       @Query("project_id") String project_id);

    /**
     * material_id is the last parameter. A null material_id is dropped from the URL, so the server
     * then receives only the project, shop, money and remark values.
     */
    @GET("save_decoration_project_material.php")
    Observable<Result> saveDecorationProjectMaterial(@Query("sessid") String sessid,
                                              @Query("mall_id") String mall_id,
                                              @Query("project_id") String project_id,
                                              @Query("sale_mall_id") String sale_mall_id,
                                              @Query("shop_name") String shop_name,
                                              @Query("money") String money,
                                              @Query("remark") String remark,
                                              @Query("material_id") String material_id);

    /**
     * Identifies the material solely by material_id; no project_id is sent.
     */
    @GET("delete_decoration_project_material.php")
    Observable<Result> deleteDecorationProjectMaterial(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("material_id") String material_id);

    /**
     * status and address are String filters that are omitted when null. page_num is always
     * present.
     */
    @GET("list_decoration_building_project.php")
    Observable<DecorationLogAddressResult> listDecorationBuildingProject(@Query("sessid") String sessid,
                                                                 @Query("mall_id") String mall_id,
                                                                 @Query("status") String status,
                                                                 @Query("address") String address,
                                                                 @Query("page_num") int page_num);

    /**
     * Reads one building project into LogAddressResult, the single-item counterpart of the list's
     * DecorationLogAddressResult.
     */
    @GET("get_decoration_building_project.php")
    Observable<LogAddressResult> getDecorationBuildingProject(@Query("sessid") String sessid,
                                                       @Query("mall_id") String mall_id,
                                                       @Query("project_id") String project_id);

    @GET("save_decoration_building_project.php")
    Observable<Result> saveDecorationBuildingProject(@Query("sessid") String sessid,
                                              @Query("mall_id") String mall_id,
                                              @QueryMap Map<String, String> params);

    /**
     * Takes the same three parameters as the get and delete calls for building projects. The
     * outcome comes back only as a Result.
     */
    @GET("valid_decoration_building_project.php")
    Observable<Result> validDecorationBuildingProject(@Query("sessid") String sessid,
                                               @Query("mall_id") String mall_id,
                                               @Query("project_id") String project_id);

    /**
     * Removes a building project by project_id, with the same parameter set as
     * validDecorationBuildingProject.
     */
    @GET("delete_decoration_building_project.php")
    Observable<Result> deleteDecorationBuildingProject(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("project_id") String project_id);

    /**
     * Both this list call and getDecorationProjectBuildLog below parse into the same DecorateLog
     * model. phase_type narrows the list and is omitted when null.
     */
    @GET("list_decoration_project_build_log.php")
    Observable<DecorateLog> listDecorationProjectBuildLog(@Query("sessid") String sessid,
                                                   @Query("mall_id") String mall_id,
                                                   @Query("project_id") String project_id,
                                                   @Query("phase_type") String phase_type,
                                                   @Query("page_num") int page_num);

    /**
     * Fetches one log by log_id within a project, using the same DecorateLog type as the list.
     */
    @GET("get_decoration_project_build_log.php")
    Observable<DecorateLog> getDecorationProjectBuildLog(@Query("sessid") String sessid,
                                                  @Query("mall_id") String mall_id,
                                                  @Query("project_id") String project_id,
                                                  @Query("log_id") String log_id);

    /**
     * arr_pic carries the pictures as one String. phase_craft_id and phase_type are sent as given,
     * and any of them that is null is left out of the URL.
     */
    @GET("save_decoration_project_build_log.php")
    Observable<Result> saveDecorationProjectBuildLog(@Query("sessid") String sessid,
                                              @Query("mall_id") String mall_id,
                                              @Query("project_id") String project_id,
                                              @Query("phase_type") String phase_type,
                                              @Query("content") String content,
                                              @Query("arr_pic") String arr_pic,
                                              @Query("phase_craft_id") String phase_craft_id);

    /**
     * Needs both log_id and project_id, in that order, mirroring deleteDecorationProjectAttach.
     */
    @GET("delete_decoration_project_build_log.php")
    Observable<Result> deleteDecorationProjectBuildLog(@Query("sessid") String sessid,
                                                @Query("mall_id") String mall_id,
                                                @Query("log_id") String log_id,
                                                @Query("project_id") String project_id);

    /**
     * status and name filter the builder list and are omitted when null. Results parse into
     * ConstructionListResult.
     */
    @GET("list_decoration_builder_detail.php")
    Observable<ConstructionListResult> listDecorationBuilderDetail(@Query("sessid") String sessid,
                                                            @Query("mall_id") String mall_id,
                                                            @Query("status") String status,
                                                            @Query("name") String name,
                                                            @Query("page_num") int page_num);

    /**
     * Looks up one builder by admin_id, not by a builder-specific id, returning
     * ConstructionResult.
     */
    @GET("get_decoration_builder_detail.php")
    Observable<ConstructionResult> getDecorationBuilderDetail(@Query("sessid") String sessid,
                                                       @Query("mall_id") String mall_id,
                                                       @Query("admin_id") String admin_id);

    /**
     * Builder fields come from the map after sessid and mall_id. A null entry makes Retrofit throw
     * before the request is sent.
     */
    @GET("save_decoration_builder_detail.php")
    Observable<Result> saveDecorationBuilderDetail(@Query("sessid") String sessid,
                                            @Query("mall_id") String mall_id,
                                            @QueryMap Map<String, String> params);
}
