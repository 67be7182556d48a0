package com.gartera.config;

/**
 * 提供各种Handle接口规范
 */
public interface Handle {
}
