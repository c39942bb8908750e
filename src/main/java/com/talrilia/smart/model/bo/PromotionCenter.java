/*
 * One entry of the promotion centre list.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class PromotionCenter implements Serializable {

}
