package com.radaee.util;

/**
 * Stand-in for the Radaee PDF SDK (not served): a PDF document held in memory.
 */
public class PDFMemStream {
    private final byte[] data;

    public PDFMemStream(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
