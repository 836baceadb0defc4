/*
 * Holds the detail view of one bid as plain strings: text fields, amounts and share counts, rates,
 * borrower and audit info, progress, status and times. Each field is written by its setter and
 * read back unchanged, with no parsing, defaults or cross-field checks. Unlike InvesData it does
 * not implement Serializable, so it cannot go through Java object serialization as InvesData can.
 * All fields start as null, and a reader must expect null for any value the filler did not set.
 */
package com.daldevan.anxindainew.domain;

/**
 * There is no constructor beyond the implicit one, so an instance is built empty and filled field
 * by field through the setters.
 */
public class InvesdetialData 
{
	private String title;
	private String description;
	/**
	 * This field and counterguarantee have no doc comments; like the others they are plain strings
	 * kept as given.
	 */
	private String antiensure;
	private String counterguarantee;
	/** 单份Amount **/
	private String unitamount;
	/** 年化率 **/
	private String interestrates;
	/** 融资Amount **/
	private String amount;
	/** 期数 **/
	private String period;
	/** 借款人 **/
	private String userinfo;
	/** 已出售的份数 **/
	private String alreadysale;
	/** 剩余份数 **/
	private String leftcount;
	/** 性质 **/
	private String borrowkind;
	/** 类型 **/
	private String backtype;
	/** 资质 **/
	private String auditinfo;
	/** 用户头像 **/
	private String userphoto;
	/** 抵押 **/
	private String diya;
	/** 剩余Amount用户人数 **/
	private String remainusers;
	/** 可用Amount **/
	private String useravailable;
	/** 折让率 **/
	private String zheranglv;
	/** 进度 **/
	private String jindu;
	/** 可用Amount **/
	private String keyongjine;
	/** 状态 **/
	private String verify;
	/** Time **/
	private String addtime;
	/** EndTime **/
	private String endtime;
	/** 人数 **/
	private String renci;
	/** 已投Amount **/
	private String yitou;
	/** 当前利率 **/
	private String lixi;
	/** 原始利率 **/
	private String yuanlixi;
	/**
	 * Undocumented string with a plain getter and setter and no other use in this class.
	 */
	private String extLV;

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public String getAntiensure() 
	{
		return antiensure;
	}

	public void setAntiensure(String antiensure) 
	{
		this.antiensure = antiensure;
	}

	public String getCounterguarantee() 
	{
		return counterguarantee;
	}

	public void setCounterguarantee(String counterguarantee) 
	{
		this.counterguarantee = counterguarantee;
	}

	public String getUnitamount() 
	{
		return unitamount;
	}

	public void setUnitamount(String unitamount) 
	{
		this.unitamount = unitamount;
	}

	public String getInterestrates() 
	{
		return interestrates;
	}

	public void setInterestrates(String interestrates) 
	{
		this.interestrates = interestrates;
	}

	public String getAmount() 
	{
		return amount;
	}

	public void setAmount(String amount) 
	{
		this.amount = amount;
	}

	public String getPeriod() 
	{
		return period;
	}

	public void setPeriod(String period) 
	{
		this.period = period;
	}

	/**
	 * The sold and remaining share counts are kept as independent strings, so nothing here checks
	 * that they add up to any total.
	 */
	public String getAlreadysale() 
	{
		return alreadysale;
	}

	public void setAlreadysale(String alreadysale) 
	{
		this.alreadysale = alreadysale;
	}

	public String getLeftcount() 
	{
		return leftcount;
	}

	public void setLeftcount(String leftcount) 
	{
		this.leftcount = leftcount;
	}

	public String getBorrowkind() 
	{
		return borrowkind;
	}

	public void setBorrowkind(String borrowkind) 
	{
		this.borrowkind = borrowkind;
	}

	public String getBacktype() 
	{
		return backtype;
	}

	public void setBacktype(String backtype) 
	{
		this.backtype = backtype;
	}

	public String getUserinfo() 
	{
		return userinfo;
	}

	public void setUserinfo(String userinfo) 
	{
		this.userinfo = userinfo;
	}

	public String getAuditinfo() 
	{
		return auditinfo;
	}

	public void setAuditinfo(String auditinfo) 
	{
		this.auditinfo = auditinfo;
	}

	public String getUserphoto() 
	{
		return userphoto;
	}

	public void setUserphoto(String userphoto) 
	{
		this.userphoto = userphoto;
	}

	public String getDiya() 
	{
		return diya;
	}

	public void setDiya(String diya) 
	{
		this.diya = diya;
	}

	public String getRemainusers() 
	{
		return remainusers;
	}

	public void setRemainusers(String remainusers) 
	{
		this.remainusers = remainusers;
	}

	public String getUseravailable() 
	{
		return useravailable;
	}

	public void setUseravailable(String useravailable) 
	{
		this.useravailable = useravailable;
	}

	public String getJindu() 
	{
		return jindu;
	}

	public void setJindu(String jindu) 
	{
		this.jindu = jindu;
	}

	/**
	 * This field and useravailable carry the same doc comment yet are two separate values; setting
	 * one leaves the other unchanged.
	 */
	public String getKeyongjine() 
	{
		return keyongjine;
	}

	public void setKeyongjine(String keyongjine) 
	{
		this.keyongjine = keyongjine;
	}

	/**
	 * The status stays a raw string, so callers must compare its text and not rely on any
	 * enumerated set of values here.
	 */
	public String getVerify() 
	{
		return verify;
	}

	public void setVerify(String verify) 
	{
		this.verify = verify;
	}

	public String getAddtime() 
	{
		return addtime;
	}

	public void setAddtime(String addtime) 
	{
		this.addtime = addtime;
	}

	public String getRenci() 
	{
		return renci;
	}

	public void setRenci(String renci) 
	{
		this.renci = renci;
	}

	public String getYitou() 
	{
		return yitou;
	}

	public void setYitou(String yitou) 
	{
		this.yitou = yitou;
	}

	public String getZheranglv() 
	{
		return zheranglv;
	}

	public void setZheranglv(String zheranglv) 
	{
		this.zheranglv = zheranglv;
	}

	/**
	 * The current and original rates are stored separately, and zheranglv is not computed from
	 * them in this class; all three must be set on their own.
	 */
	public String getLixi() 
	{
		return lixi;
	}

	public void setLixi(String lixi) 
	{
		this.lixi = lixi;
	}

	/**
	 * The end time is kept as text with no parsing, so any date comparison has to parse it first.
	 */
	public String getEndtime() 
	{
		return endtime;
	}

	public void setEndtime(String endtime) 
	{
		this.endtime = endtime;
	}

	public String getYuanlixi() 
	{
		return yuanlixi;
	}

	public void setYuanlixi(String yuanlixi) 
	{
		this.yuanlixi = yuanlixi;
	}

	public String getExtLV() 
	{
		return extLV;
	}

	public void setExtLV(String extLV) 
	{
		this.extLV = extLV;
	}

}
