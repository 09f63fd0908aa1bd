/*
 * Wraps a list of News items in its single public field, body.
 */
package com.selmetec.model.bean;

import java.util.ArrayList;

public class NewsData {
    public ArrayList<News> body;
}
