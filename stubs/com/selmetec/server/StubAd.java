// Stand-in for the app's API and news servers (which can't be had here): one ad as the server keeps
// it: a user's own ad (uid set), or a team's ad (uid 0, orgId the team), with the fields of the
// app's AdBean.
package com.selmetec.server;

final class StubAd {
    long id;
    /** the owner, 0 for a team ad */
    int uid;
    /** the team of a team ad */
    int orgId;
    /** placement: 1 splash, 5 top float, 6 bottom float, 2 top content, 3 bottom content, 8 phone, 9 QR code */
    int type;
    String name;
    /** the link; the number for a phone ad */
    String goToUrl;
    String ossurl;
    /** content pages: 1 tiled, 2 centred */
    int style;
    /** order on the page, from 1 */
    int seq;
}
