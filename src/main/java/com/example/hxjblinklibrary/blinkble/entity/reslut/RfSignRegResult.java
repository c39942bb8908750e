/*
 * Carries the outcome of a device-number login as reported back by the lock and module. It holds
 * the lock's status code, the module MAC the lock is bound to, and the MAC of the module that
 * tried to log in. The two MAC strings start as null and OperMode starts as 0 until the setters
 * run.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * FileName: RfSignRegResult
 * Profile: 设备号登录操作 结果
 */
public class RfSignRegResult {
    /**
     * 锁具回传的操作状态
     * 值为1：表示登录成功
     * 值为2：表示锁具退出IOT网络成功,此时模块绑定的锁具保持不变
     * 值为3：表示锁具已经被其它模块登录
     */
    private int OperMode;

    /**
     * 锁具回传的绑定模块mac
     */
    private String ModuleMac;

    /**
     * 模块回传的原始mac，也是尝试登录模块的mac【有可能与已登录mac不一样】
     */
    private String originalModuleMac;

    public int getOperMode() {
        return OperMode;
    }

    /**
     * The fields have capitalised names, so the setters assign them without this.
     */
    public void setOperMode(int operMode) {
        OperMode = operMode;
    }

    public String getModuleMac() {
        return ModuleMac;
    }

    public void setModuleMac(String moduleMac) {
        ModuleMac = moduleMac;
    }

    @Override
    public String toString() {
        return "RfSignRegResult{" +
                "OperMode=" + OperMode +
                ", ModuleMac='" + ModuleMac + '\'' +
                ", originalModuleMac='" + originalModuleMac + '\'' +
                '}';
    }

    /**
     * Comparing this with getModuleMac shows whether the module that tried to log in is the one
     * the lock is actually bound to.
     */
    public String getOriginalModuleMac() {
        return originalModuleMac;
    }

    public void setOriginalModuleMac(String originalModuleMac) {
        this.originalModuleMac = originalModuleMac;
    }
}
