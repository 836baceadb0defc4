/*
 * Holds a user's profile and account summary as strings: name, VIP level and end time, identity
 * and contact details, balances, bonus totals, counts and several yield and transfer figures.
 * Getters and setters pass values through unchanged, and no total is computed from its parts.
 * Field naming mixes lowercase and capitalized forms, so the setters for capitalized fields assign
 * without "this." Each field is null until set.
 */
package com.daldevan.anxindainew.domain;

/**
 * 个人信息Data
 */
public class UsersData
{
    // 用户名
    private String username;
    //公告数量
  	private String announcementcounts;
    // VIP等级
    private String uservip;
    // vip到期Time
    private String uservipend;
    // 实名认证
    private String realname;
    // 银行账号
    private String bankaccount;
    // 手机号
    private String telphone;
    // 账户总计
    private String total;
    // 可用Amount
    private String UserAvailable;
    // 待收款
    private String RecevingMoney;
    // 冻结Amount
    private String UserTendingAmount;
    // 提现中
    private String DrawWait;
    // 提现手续费
    private String DrawHandling;
    // 未阅读的收款记录Count
    private String ReciveInfo;
    // 头像
    private String photo;
    /**
     * Undocumented count kept as a string, with no parsing here.
     */
    private String returncount;
    /**
     * Undocumented string with a plain getter and setter; nothing in the class masks or checks it.
     */
    private String idcard;
    // 红利余额
    private String BounsBlance;
    // 累计红利
    private String TotalBouns;
    //待赚收益
    private String shouyi;
    //可充值Amount
    private String chongzhi;
    //未到期债权
    private String zhaiquan;
    //可赎回月标
    private String shuhuiyue;
    //可转让月标
    private String zhuanrangyue;
    //今日可赎回
    private String keshuhui;
    //利益激增的个数
    private String interestRiseOpenedelse;
    //利益激增的个数
    private String interestRiseOpened;
    
    /**
     * Accessors here do not follow field order, so the next field's getter may not sit next to its
     * declaration.
     */
    public String getAnnouncementcounts() 
    {
		return announcementcounts;
	}
	public void setAnnouncementcounts(String announcementcounts) 
	{
		this.announcementcounts = announcementcounts;
	}
	public String getUsername() 
    {
        return username;
    }
    public void setUsername(String username) 
    {
        this.username = username;
    }
    public String getUservip() 
    {
        return uservip;
    }
    public void setUservip(String uservip) 
    {
        this.uservip = uservip;
    }
    public String getUservipend() 
    {
        return uservipend;
    }
    public void setUservipend(String uservipend) 
    {
        this.uservipend = uservipend;
    }
    public String getRealname() 
    {
        return realname;
    }
    public void setRealname(String realname) 
    {
        this.realname = realname;
    }
    public String getBankaccount() 
    {
        return bankaccount;
    }
    public void setBankaccount(String bankaccount) 
    {
        this.bankaccount = bankaccount;
    }
    public String getTelphone() 
    {
        return telphone;
    }
    public void setTelphone(String telphone) 
    {
        this.telphone = telphone;
    }
    /**
     * The total is stored as given and not summed from the available, pending or frozen amounts,
     * so it can disagree with them.
     */
    public String getTotal() 
    {
        return total;
    }
    public void setTotal(String total) 
    {
        this.total = total;
    }
    public String getUserAvailable() 
    {
        return UserAvailable;
    }
    /**
     * The parameter name differs from the capitalized field only in case, so this assignment hits
     * the field without "this."
     */
    public void setUserAvailable(String userAvailable) 
    {
        UserAvailable = userAvailable;
    }
    public String getRecevingMoney() 
    {
        return RecevingMoney;
    }
    public void setRecevingMoney(String recevingMoney) 
    {
        RecevingMoney = recevingMoney;
    }
    public String getUserTendingAmount() 
    {
        return UserTendingAmount;
    }
    public void setUserTendingAmount(String userTendingAmount) 
    {
        UserTendingAmount = userTendingAmount;
    }
    public String getDrawWait() 
    {
        return DrawWait;
    }
    public void setDrawWait(String drawWait) 
    {
        DrawWait = drawWait;
    }
    public String getDrawHandling() 
    {
        return DrawHandling;
    }
    public void setDrawHandling(String drawHandling) 
    {
        DrawHandling = drawHandling;
    }
    /**
     * Despite the name this holds a count, as text, so callers must parse it before using it as a
     * number.
     */
    public String getReciveInfo() 
    {
        return ReciveInfo;
    }
    public void setReciveInfo(String reciveInfo) 
    {
        ReciveInfo = reciveInfo;
    }
    public String getPhoto() 
    {
        return photo;
    }
    public void setPhoto(String photo) 
    {
        this.photo = photo;
    }
    public String getReturncount() 
    {
        return returncount;
    }
    public void setReturncount(String returncount) 
    {
        this.returncount = returncount;
    }
    public String getIdcard() 
    {
        return idcard;
    }
    public void setIdcard(String idcard) 
    {
        this.idcard = idcard;
    }
    /**
     * The accessor keeps the field's spelling, so correcting it would rename the property for
     * anything that binds by accessor.
     */
    public String getBounsBlance() 
    {
        return BounsBlance;
    }
    public void setBounsBlance(String bounsBlance) 
    {
        BounsBlance = bounsBlance;
    }
    public String getTotalBouns() 
    {
        return TotalBouns;
    }
    public void setTotalBouns(String totalBouns) 
    {
        TotalBouns = totalBouns;
    }
	/**
	 * Expected earnings are stored as text and not calculated here from any other field.
	 */
	public String getShouyi() 
	{
		return shouyi;
	}
	public void setShouyi(String shouyi) 
	{
		this.shouyi = shouyi;
	}
	public String getChongzhi() 
	{
		return chongzhi;
	}
	public void setChongzhi(String chongzhi) 
	{
		this.chongzhi = chongzhi;
	}
	public String getZhaiquan() 
	{
		return zhaiquan;
	}
	public void setZhaiquan(String zhaiquan) 
	{
		this.zhaiquan = zhaiquan;
	}
	public String getShuhuiyue() 
	{
		return shuhuiyue;
	}
	public void setShuhuiyue(String shuhuiyue) 
	{
		this.shuhuiyue = shuhuiyue;
	}
	public String getZhuanrangyue() 
	{
		return zhuanrangyue;
	}
	public void setZhuanrangyue(String zhuanrangyue) 
	{
		this.zhuanrangyue = zhuanrangyue;
	}
	public String getKeshuhui() 
	{
		return keshuhui;
	}
	public void setKeshuhui(String keshuhui) 
	{
		this.keshuhui = keshuhui;
	}
	/**
	 * This field and interestRiseOpened carry the same doc comment but are separate strings, and
	 * setting one does not touch the other.
	 */
	public String getInterestRiseOpenedelse() 
	{
		return interestRiseOpenedelse;
	}
	public void setInterestRiseOpenedelse(String interestRiseOpenedelse) 
	{
		this.interestRiseOpenedelse = interestRiseOpenedelse;
	}
	public String getInterestRiseOpened() 
	{
		return interestRiseOpened;
	}
	public void setInterestRiseOpened(String interestRiseOpened) 
	{
		this.interestRiseOpened = interestRiseOpened;
	}
    
}
