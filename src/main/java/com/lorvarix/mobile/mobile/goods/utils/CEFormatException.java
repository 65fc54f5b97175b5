/*
 * IOException subtype whose only addition is a constructor taking a message.
 */
package com.lorvarix.mobile.mobile.goods.utils;

import java.io.IOException;

public class CEFormatException extends IOException {

    public CEFormatException(String message) {
        super(message);
    }

}
