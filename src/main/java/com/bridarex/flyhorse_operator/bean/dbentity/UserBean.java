/*
 * Holds one user's profile, role, organization codes and account figures as plain mutable fields.
 * It is filled either all at once through the full constructor, or field by field through the
 * no-arg constructor and setters. Two identifiers live side by side: a boxed Long _id and a
 * primitive int id, and the overloaded setId methods write one or the other depending on the
 * argument type. Money amounts are kept as text, so callers parse them before any arithmetic or
 * formatting.
 */
package com.bridarex.flyhorse_operator.bean.dbentity;

public class UserBean {
    /**
     * Boxed, so it stays null until set, unlike the int id below, which starts at 0; both
     * setId(Long) and set_id write it.
     */
    private Long _id;

    /**
     * Stored and returned as given; this class neither checks nor clears it.
     */
    private String token;//	接口调用token
    private int id;//	0	int(10)	用户id
    private int role_id;//	0	int(2)	用户角色
    private int agent_id;//	0	int(10)	所属经销商/服务商
    private String nickname;//		用户昵称
    private String head_pic;//		用户头像
    private String dealer_code;//		经销商代码
    private int organization_type;//	0	int(1)	组织类型
    private String username;//		用户名
    private String phone_number;//		手机号码
    private String fullname;//		姓名
    private String company_name;//		公司
    private String owned_city_id;//		所属城市ID
    /**
     * is_blocked and is_delete are ints rather than booleans, so any int value can be stored;
     * nothing here limits them to 0 or 1.
     */
    private int is_blocked;//	0	int(2)	是否被屏蔽
    /**
     * balance and rebate are Strings even though their noted column type is decimal(10,2), so a
     * value such as "12.50" keeps its two decimals exactly as received; nothing here parses or
     * checks them.
     */
    private String balance;//	0.00	decimal(10,2)	当前余额
    private String rebate;//	0.00	decimal(10,2)	当前返点
    private String add_time;//		添加时间
    private int is_delete;//	0	int(2)	是否删除
    private int user_type;//	0	int(2)	用户类型
    private String operator_code;//		操作员编码
    private String inspector_code;//		巡检员编码
    private String manager_code;//		项目经理编码
    private String city_name;//		城市名称

    /**
     * Arguments are assigned to the fields of the same name, so a caller must pass all 24 in this
     * exact order. Several neighbouring parameters share a type, such as the operator, inspector
     * and manager code Strings, and swapping them compiles without error.
     */
    public UserBean(Long _id, String token, int id, int role_id, int agent_id, String nickname, String head_pic, String dealer_code, int organization_type, String username, String phone_number, String fullname, String company_name, String owned_city_id, int is_blocked, String balance, String rebate, String add_time, int is_delete, int user_type, String operator_code, String inspector_code, String manager_code, String city_name) {
        this._id = _id;
        this.token = token;
        this.id = id;
        this.role_id = role_id;
        this.agent_id = agent_id;
        this.nickname = nickname;
        this.head_pic = head_pic;
        this.dealer_code = dealer_code;
        this.organization_type = organization_type;
        this.username = username;
        this.phone_number = phone_number;
        this.fullname = fullname;
        this.company_name = company_name;
        this.owned_city_id = owned_city_id;
        this.is_blocked = is_blocked;
        this.balance = balance;
        this.rebate = rebate;
        this.add_time = add_time;
        this.is_delete = is_delete;
        this.user_type = user_type;
        this.operator_code = operator_code;
        this.inspector_code = inspector_code;
        this.manager_code = manager_code;
        this.city_name = city_name;
    }

    /**
     * Leaves every int field at 0 and every reference field, including _id, at null until a setter
     * runs.
     */
    public UserBean() {
    }

    /**
     * This overload is chosen only for a Long argument. setId(7L) boxes to Long and writes _id,
     * while setId(7) matches setId(int) exactly and writes id instead.
     */
    public void setId(Long _id) {
        this._id = _id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Has the same effect as setId(Long); either name updates _id.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public int getOrganization_type() {
        return organization_type;
    }

    public void setOrganization_type(int organization_type) {
        this.organization_type = organization_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getOwned_city_id() {
        return owned_city_id;
    }

    public void setOwned_city_id(String owned_city_id) {
        this.owned_city_id = owned_city_id;
    }

    public int getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(int is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getManager_code() {
        return manager_code;
    }

    public void setManager_code(String manager_code) {
        this.manager_code = manager_code;
    }

    public String getInspector_code() {
        return inspector_code;
    }

    public void setInspector_code(String inspector_code) {
        this.inspector_code = inspector_code;
    }

    public String getOperator_code() {
        return operator_code;
    }

    public void setOperator_code(String operator_code) {
        this.operator_code = operator_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
