package com.caldenex.oauth.login;

// SKELETON
public class LoginUtils {
}
