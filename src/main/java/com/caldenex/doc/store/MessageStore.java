package com.caldenex.doc.store;

public class MessageStore {
}
