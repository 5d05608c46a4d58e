package com.pririzo.config;

/**
 * The result a payment service reports with a transaction; channel payments extend it with their
 * own fields, which reach the game as JSON.
 */
public class PaymentResult {
}
