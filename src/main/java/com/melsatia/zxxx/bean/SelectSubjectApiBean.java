/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.melsatia.zxxx.bean;

public class SelectSubjectApiBean {
}
