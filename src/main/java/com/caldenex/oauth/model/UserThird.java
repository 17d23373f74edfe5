package com.caldenex.oauth.model;

import com.caldenex.oauth.model.entity.LoginEntity;

/** A third-party sign-in's answer; it has the shape of a login answer, so its DataEntity is LoginEntity's. */
public class UserThird extends LoginEntity {
}
