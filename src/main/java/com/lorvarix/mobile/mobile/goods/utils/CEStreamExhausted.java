/*
 * IOException subtype with only a no-argument constructor, so it carries no message.
 */
package com.lorvarix.mobile.mobile.goods.utils;

import java.io.IOException;

public class CEStreamExhausted extends IOException {

    public CEStreamExhausted() {
    }

}
