/*
 * Holds one RF gateway query result as a mutable bean: a module MAC string plus nine Integer
 * fields describing that module. Every field starts with a non-null default, "" for the MAC and 0
 * for the numbers, so the getters return a usable value until some parser fills the object through
 * the setters. The setters accept any value, including null, and no field checks another. toString
 * prints all ten fields for logging.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * FileName: RfSdidSearchResult
 * Profile: 当前RF网关查询结果
 */
public class RfSdidSearchResult {

    /**
     * Like every field here, this is package-private, so code in the same package can read or
     * write it without the accessors.
     */
    String rfmac = "";

    /**
     * rf模块的类型
     */
    Integer rFModuleType = 0;

    /**
     * 预留
     */
    Integer rfu = 0;
    /**
     * 模块的功能
     */
    Integer moduleFunction = 0;
    /**
     * 信号强度
     */
    Integer signalStrength = 0;
    /**
     * RF模块的软件版本
     */
    Integer moduleSoftVer = 0;
    /**
     * RF模块的硬件版本
     */
    Integer moduleHardWare = 0;
    /**
     * RF模块的状态信息
     */
    Integer rFModuleStatues = 0;
    /**
     * RF控制模块当前操作的频段
     */
    Integer rFBand = 0;
    /**
     * RF控制模块当前操作的带宽
     */
    Integer rFBandWidth = 0;


    /**
     * Several accessor names keep the field's lower-case leading r, as in getrFModuleType and
     * setrFBand. Callers depend on these exact names, so renaming them changes the public API.
     */
    public Integer getrFModuleType() {
        return rFModuleType;
    }

    /**
     * No range check is done, so whatever code the parser decodes is stored unchanged, and a null
     * replaces the 0 default.
     */
    public void setrFModuleType(Integer rFModuleType) {
        this.rFModuleType = rFModuleType;
    }

    public Integer getRfu() {
        return rfu;
    }

    public void setRfu(Integer rfu) {
        this.rfu = rfu;
    }

    public Integer getModuleFunction() {
        return moduleFunction;
    }

    public void setModuleFunction(Integer moduleFunction) {
        this.moduleFunction = moduleFunction;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public Integer getModuleSoftVer() {
        return moduleSoftVer;
    }

    public void setModuleSoftVer(Integer moduleSoftVer) {
        this.moduleSoftVer = moduleSoftVer;
    }

    public Integer getModuleHardWare() {
        return moduleHardWare;
    }

    public void setModuleHardWare(Integer moduleHardWare) {
        this.moduleHardWare = moduleHardWare;
    }

    public Integer getrFModuleStatues() {
        return rFModuleStatues;
    }

    public void setrFModuleStatues(Integer rFModuleStatues) {
        this.rFModuleStatues = rFModuleStatues;
    }

    public Integer getrFBand() {
        return rFBand;
    }

    public void setrFBand(Integer rFBand) {
        this.rFBand = rFBand;
    }

    public Integer getrFBandWidth() {
        return rFBandWidth;
    }

    public void setrFBandWidth(Integer rFBandWidth) {
        this.rFBandWidth = rFBandWidth;
    }

    public String getRfmac() {
        return rfmac;
    }

    public void setRfmac(String rfmac) {
        this.rfmac = rfmac;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, with the MAC in quotes. An Integer that a setter set
        // to null prints as "null" rather than 0.
        return "RfSdidSearchResult{" +
                "rfmac='" + rfmac + '\'' +
                ", rFModuleType=" + rFModuleType +
                ", rfu=" + rfu +
                ", moduleFunction=" + moduleFunction +
                ", signalStrength=" + signalStrength +
                ", moduleSoftVer=" + moduleSoftVer +
                ", moduleHardWare=" + moduleHardWare +
                ", rFModuleStatues=" + rFModuleStatues +
                ", rFBand=" + rFBand +
                ", rFBandWidth=" + rFBandWidth +
                '}';
    }
}
