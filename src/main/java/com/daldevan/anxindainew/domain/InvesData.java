/*
 * Carries one listed bid item as plain strings for display: image, period, two rate texts,
 * amounts, progress, time, status, head count and type codes. Values are stored exactly as set,
 * with no parsing, validation or derived fields, so any numeric or date handling belongs to the
 * code that reads them. A new instance has all these fields null until its setters are called, and
 * a setter may be called any number of times with the last value winning.
 */
package com.daldevan.anxindainew.domain;

import java.io.Serializable;

/**
 * 投标Interest的实体类
 */
public class InvesData implements Serializable
{
	/**
	 * An explicit serialVersionUID keeps the serialized form stable across field edits; changing
	 * this number makes Java serialization reject instances written under the old one.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	/**标的Id*/
	private String id;
	/**图片*/
	private String photo;
	/**期数*/
	private String period;
	/**年化率*/
	private String interestrates;
	/**年化率*/
	private String interestratesinfo;
	/**应筹金额*/
	private String unitamount;
	/**标类型*/
	private String borrowkind;
	/**描述*/
	private String description;
	/**已筹金额*/
	private String amount;
	/**进度*/
	private String jindu;
	/**Time*/
	private String addtime;
	/**状态*/
	private String verify;
	/**人次*/
	private String renci;
	/**剩余Amount*/
	private String leftamount;
	/**标的类型*/
	private String backtype;
	
	/**
	 * It has no doc comment and no other logic; it is stored and returned untouched like the rest.
	 */
	private String extLV;
	
	public String getId() 
	{
		return id;
	}
	public void setId(String id) 
	{
		this.id = id;
	}
	public String getPhoto() 
	{
		return photo;
	}
	public void setPhoto(String photo) 
	{
		this.photo = photo;
	}
	public String getPeriod() 
	{
		return period;
	}
	public void setPeriod(String period) 
	{
		this.period = period;
	}
	public String getInterestrates() 
	{
		return interestrates;
	}
	public void setInterestrates(String interestrates) 
	{
		this.interestrates = interestrates;
	}
	public String getUnitamount() 
	{
		return unitamount;
	}
	public void setUnitamount(String unitamount) 
	{
		this.unitamount = unitamount;
	}
	public String getBorrowkind() 
	{
		return borrowkind;
	}
	public void setBorrowkind(String borrowkind) 
	{
		this.borrowkind = borrowkind;
	}
	public String getDescription() 
	{
		return description;
	}
	public void setDescription(String description) 
	{
		this.description = description;
	}
	public String getAmount() 
	{
		return amount;
	}
	public void setAmount(String amount) 
	{
		this.amount = amount;
	}
	public String getJindu() 
	{
		return jindu;
	}
	public void setJindu(String jindu) 
	{
		this.jindu = jindu;
	}
	public String getAddtime() 
	{
		return addtime;
	}
	public void setAddtime(String addtime) 
	{
		this.addtime = addtime;
	}
	public String getVerify() 
	{
		return verify;
	}
	public void setVerify(String verify) 
	{
		this.verify = verify;
	}
	public String getRenci() 
	{
		return renci;
	}
	public void setRenci(String renci) 
	{
		this.renci = renci;
	}
	/**
	 * Returned as stored: nothing here derives it from unitamount and amount, so the three can
	 * disagree unless whoever fills the object keeps them in step.
	 */
	public String getLeftamount() 
	{
		return leftamount;
	}
	public void setLeftamount(String leftamount) 
	{
		this.leftamount = leftamount;
	}
	public String getBacktype() 
	{
		return backtype;
	}
	public void setBacktype(String backtype) 
	{
		this.backtype = backtype;
	}
	public String getExtLV() 
	{
		return extLV;
	}
	public void setExtLV(String extLV) 
	{
		this.extLV = extLV;
	}
	/**
	 * This field and interestrates share the same doc comment but are separate values with
	 * separate setters, and nothing copies or compares one to the other.
	 */
	public String getInterestratesinfo() 
	{
		return interestratesinfo;
	}
	public void setInterestratesinfo(String interestratesinfo) 
	{
		this.interestratesinfo = interestratesinfo;
	}
	
}
