package com.caldenex.doc.model;

public class DepartmentGroup {
}
