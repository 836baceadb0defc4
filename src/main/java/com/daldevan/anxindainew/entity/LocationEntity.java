/*
 * Holds one location reading that a caller fills field by field through setters. Every field is a
 * String, so coordinates, radius, speed and direction are turned into text when set and must be
 * parsed back when read.
 */
package com.daldevan.anxindainew.entity;

public class LocationEntity {
    private String time;
    private String error_code;
    /**
     * latitude and lontitude are separate strings, so a reading has a full position only once both
     * are set; each is null until then.
     */
    private String latitude;
    /**
     * lontitude keeps this spelling in both the field and its accessors, so callers must use
     * getLontitude and setLontitude.
     */
    private String lontitude;
    private String radius;
    private String speed;
    private String satellite;
    private String addr;
    private String direction;
    private String operationers;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSatellite(String satellite) {
        this.satellite = satellite;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setOperationers(String operationers) {
        this.operationers = operationers;
    }
}
