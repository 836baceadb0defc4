/*
 * Holds a user's forum figures, namely points, prestige, gold, topic and reply counts and the gold
 * gained today and yesterday, as strings with plain getters and setters. No value is parsed or
 * derived from another, and each starts null until set.
 */
package com.daldevan.anxindainew.domain;

public class MybbsData 
{
	/** 积分 **/
    private String scores;
    /** 威望 **/
    private String prestige;
    /** 金币 **/
    private String gold;
    /** 主题 **/
    private String topics;
    /** 回帖数量 **/
    private String posts;
    /** 今日新增金币 **/
    private String todayGold;
    /** 昨日新增金币 **/
    private String yestodayGold;

    public String getScores() 
    {
        return scores;
    }
    public void setScores(String scores) 
    {
        this.scores = scores;
    }
    public String getPrestige() 
    {
        return prestige;
    }
    public void setPrestige(String prestige) 
    {
        this.prestige = prestige;
    }
    /**
     * The total gold and the two daily gains are independent strings; nothing here sums them or
     * checks one against another.
     */
    public String getGold() 
    {
        return gold;
    }
    public void setGold(String gold) 
    {
        this.gold = gold;
    }
    public String getTopics() 
    {
        return topics;
    }
    public void setTopics(String topics) 
    {
        this.topics = topics;
    }
    public String getPosts() 
    {
        return posts;
    }
    public void setPosts(String posts) 
    {
        this.posts = posts;
    }
    public String getTodayGold() 
    {
        return todayGold;
    }
    public void setTodayGold(String todayGold) 
    {
        this.todayGold = todayGold;
    }
    /**
     * The accessor name keeps the field's spelling, so renaming it would also change the property
     * name seen by anything that binds by accessor.
     */
    public String getYestodayGold() 
    {
        return yestodayGold;
    }
    public void setYestodayGold(String yestodayGold) 
    {
        this.yestodayGold = yestodayGold;
    }
}
