// Stand-in for the Dahua DPSDK (not served): a value returned through an argument.
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
    public int nReturnValue;
}
