package com.ralrazo.roomorama.caldroid;

public class CaldroidFragment {
}
