package com.ralrazo.roomorama.caldroid;

public class g {
}
