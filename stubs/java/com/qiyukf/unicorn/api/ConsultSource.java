// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which cannot be had here. Own
// code, written from how this app calls it.
package com.qiyukf.unicorn.api;

/**
 * Where a customer-service conversation was started from: a page uri, its title and free text.
 */
public class ConsultSource {

    public final String title;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
    }
}
