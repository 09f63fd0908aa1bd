// Stand-in for the app's API and news servers (which can't be had here): one ad template or poster
// template of the seed file, with the filter fields the template list matches and its text slots.
package com.selmetec.server;

import java.util.List;

final class StubTemplate {
    int id;
    String name;
    /** ad type the template is made for ("1" splash, "5"/"6" floating, "2"/"3" content page ...) */
    String showType;
    /** industry option name (adtempTypeHy) */
    String industry;
    /** business scene option name (adtempTypeYycj) */
    String scene;
    String adPicUrl;
    String adDemoPicUrl;
    int useTime;
    /** poster tab: 1 new, 2 holiday, other activity */
    int type;
    /** editable text slots, as TemplateStyle JSON */
    List<Slot> styles;

    static final class Slot {
        float x;
        float y;
        Style style;
    }

    static final class Style {
        String title;
        String content;
        String size;
        String defaultColor;
    }

    /** One use of a template (adTemplate/addCount). */
    static final class Use {
        final int templateId;
        final String picUrl;
        final String userId;

        Use(int templateId, String picUrl, String userId) {
            this.templateId = templateId;
            this.picUrl = picUrl;
            this.userId = userId;
        }
    }
}
