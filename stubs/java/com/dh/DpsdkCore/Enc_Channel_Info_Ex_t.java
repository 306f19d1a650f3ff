// Stand-in for the Dahua DPSDK (not served): channel details (the code reads none of them).
package com.dh.DpsdkCore;

public class Enc_Channel_Info_Ex_t {
}
