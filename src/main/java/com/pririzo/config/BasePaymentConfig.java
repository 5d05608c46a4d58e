package com.pririzo.config;

/**
 * Settings of a payment service; channel payments extend it.
 */
public class BasePaymentConfig extends BaseConfig {
}
