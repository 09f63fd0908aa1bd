// Stand-in for the app's API and news servers (which can't be had here): one account as the server
// keeps it: the fields of the app's User that the app reads, the password's MD5 and the current
// token.
package com.selmetec.server;

final class StubUser {
    int id;
    String phone;
    /** lowercase hex MD5 of the plain password, as the app sends it */
    String password;
    String nickname;
    String headImgUrl;
    /** "1" male, "0" female */
    String sex;
    String email;
    String inviCode;
    /** 0 ordinary, 1 member; the app also knows 3, 97, 98, 99 */
    int xwMember;
    int agentYn;
    /** the user whose invitation code the account was registered with, 0 for none */
    int invitedBy;
    /** the team the user belongs to, 0 for none */
    int orgId;
    /** the current session's token, null until the first login */
    String token;
}
