/*
 * Declares no fields and no methods, so an instance carries no data at all.
 */
package com.caldenex.askxywy.model.entity;

public class SimilarCasesEntity {
}
