/*
 * Holds app-wide constants: backend endpoint URLs, string keys, a request code and numeric role
 * identifiers. Most endpoints are built by appending a path to the shared base `url`. All fields
 * are static final strings or ints set from literals, so Java treats them as compile-time
 * constants. Classes that read them copy the values in when they are compiled, so changing a value
 * means recompiling those classes.
 */
package com.bridarex.flyhorse_operator.utils;

public class Constants {

	/**
	 * A separate literal that no other constant in this class is built from.
	 */
	public static final String testUrl ="http://www.wahhahaahaha/";

	/**
	 * Base for every endpoint below that starts with `url+`, so changing it moves all of them
	 * together.
	 */
	public static final String url = "https://backend.example/app";
	/**
	 * Same host as `url` but without the `/app` suffix.
	 */
	public static final String imageUrl = "https://backend.example";
	/**
	 * Written out in full rather than built from `url`, so it does not follow changes to the base.
	 */
	public static final String upLoadImageUrl = "https://backend.example/app/upload/uploadFile";



	/**
	 * Adds a `code=about` query parameter, so the server picks the page by that code.
	 */
	public static final String homeWebUrl = url+"/v1/signPage/signPage/content?code=about";
	/**
	 * Resolves to `url` followed by `/api/v1/app/guanjiaedition`.
	 */
	public static final String versionCheck =url+ "/api/v1/app/guanjiaedition";// 版本检查
	/**
	 * 幻灯片
	 */
	public static final String index_pics =url+"/api/v1/index/index_pics";

	/**
	 * The `/v1/...` and `/api/...` groups share the same base; only the path prefix differs.
	 */
	public static final String login =url+ "/v1/user/login";
	/**
	 * 退出登录
	 */
	public static final String sign_out =url+ "/v1/user/sign_out";

	/**
	 * 发送验证码
	 */
	public static final String send_code =url+ "/v1/user/send_code";

	/**
	 * 意见反馈
	 */
	public static final String addFeedBack =url+ "/v1/user/addFeedBack";

	/**
	 * 意见反馈列表
	 */
	public static final String getFeedBackList = url+"/v1/user/getFeedBackList";
	/**
	 * 重置密码
	 */
	public static final String resetPassword =url+ "/v1/user/resetPassword";

	/**
	 * 修改密码
	 */
	public static final String changePassword =url+ "/v1/user/updatePassword";
	
	/**
	 * 获取经销商信息
	 */
	public static final String getUserDetail =url+ "/v1/user/getUserDetail";

	/**
	 * 修改经销者资料
	 */
	public static final String updateUserDetail =url+ "/v1/user/updateUserDetail";

	/**
	 * 获取经销商经销渠道码和百分比
	 */
	public static final String getDealerCodeAndProportion =url+ "/v1/point/getDealerCodeAndProportion";

	/**
	 * 检测新消息
	 */
	public static final String getReadNotNum =url+ "/v1/index/getReadNotNum";

	/**
	 * 新闻_动态
	 */
	public static final String newsList =url+ "/v1/news/newsList";

	/**
	 * 商品类别列表
	 */
	public static final String goodsTypeList =url+ "/v1/goods/goodsTypeList";

	/**
	 * 商品列表
	 */
	public static final String goodsList =url+ "/v1/goods/goodsList";

	/**
	 * 消息列表
	 */
	public static final String messageList =url+ "/v1/message/messageList";

	/**
	 * 新闻_动态详情
	 */
	public static final String newsDetail =url+ "/v1/news/newsDetail";
	/**
	 * 订单类型数量
	 */
	public static final String allTypeOrderNum =url+ "/api/order/allTypeOrderNum";
	/**
	 * 服务任务订单/试压订单列表
	 */
	public static final String serviceOrderList =url+ "/api/order/serviceOrderList";
	/**
	 * 试压订单列表
	 */
	public static final String shiyaOrderList =url+ "/api/order/serviceOrderList";

	/**
	 * 预约上门
	 */
	public static final String appointDoor =url+ "/api/order/appointDoor";
	/**
	 * 订单汇报/提交结果
	 */
	public static final String orderReportOrResult =url+ "/api/order/orderReportOrResult";
	/**
	 * 提交结果
	 */
	public static final String commitResult =url+ "/api/order/commitResult";
	/**
	 * 同城营养师列表
	 */
	public static final String projectManagerList =url+ "/api/role/projectManagerList";
	/**
	 * 已审核同城营养师列表
	 */
	public static final String operatorInfoList =url+ "/api/role/operatorInfoList";
	/**
	 * 营养师详情
	 */
	public static final String operatorDetail =url+ "/api/role/operatorInfoDetail";
	/**
	 * 获取营养师 城市，所属经销商
	 */
	public static final String getOperatorCodeAndCityId =url+ "/api/role/getOperatorCodeAndCityId";

	/**
	 * 添加同城营养师
	 */
	public static final String addOperatorInfo =url+ "/api/role/addOperatorInfo";
	/**
	 * 订单详情
	 */
	public static final String OrderDetail =url+ "/api/order/OrderDetail";

	/**
	 * 科技服务经理详情
	 */
	public static final String projectManagerDetail =url+ "/api/role/projectManagerDetail";
	/**
	 * 修改科技服务经理 申请加入同城营养师的状态
	 */
	public static final String changeOperatorInfoState =url+ "/api/role/changeOperatorInfoState";
	/**
	 * 营养师积分兑换列表
	 */
	public static final String userPointList =url+ "/v1/user/userPointList";

	/**
	 * 用户积分详情
	 */
	public static final String getUserPointDetails =url+ "/v1/user/userPointDetail";

	/**
	 * 申请营养师加入
	 */
	public static final String addProjectManager =url+ "/api/role/addProjectManager";
	/**
	 * 积分兑换营养师
	 */
	public static final String point_exchange_operator =url+ "/v1/point/point_exchange_operator";
	/**
	 * 修改经销商状态
	 */
	public static final String updateDealerState =url+  "/v1/dealer/updateDealerState";

	/**
	 * These keys are passed by name between screens or requests, so the sender and the reader must
	 * use the same constant.
	 */
	public static final String INFO = "info";

	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String USERNAME = "userName";
	public static final String PASSWORD = "password";
	public static final String SKINID = "skinId";
	public static final String ID = "id";
	public static final String TYPE = "type";
	public static final String PICS = "pics";
	public static final String LATITUDE = "latitude";
	public static final String LONGGITUDE = "longgitude";
	public static final String CITY = "city";
	public static final String ADDRESS = "address";
	public static final String RADIUS ="radius";
	/**
	 * Request code that the app can match when a result comes back for a photo request.
	 */
	public static final int REQUEST_CODE_PHOTO =1001;
	//1.经销商2.试压服务商3.经销商经理4.科技服务经理5.营养师



	public static final int ID_DAILISHANG = 1;
	/**
	 * These ids follow the numbering in the comment above, and `ID_DAILISHANG` is 1.
	 */
	public static final int ID_SHIYA = 2;
	public static final int ID_JINGXIAOSHANG = 3;
	public static final int ID_MANAGER = 4;
	public static final int ID_OPERATOR = 5;
}
