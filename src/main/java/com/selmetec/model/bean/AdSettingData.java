/*
 * Models ad settings as an enabled flag and a team value, both strings, plus a Content object that
 * groups AdBean lists by slot (top, bottom, their content variants, QR code, splash and phone).
 * getMap turns the team string into a String-to-String map on demand with fastjson. AdBean is
 * Parcelable so a single ad can pass between Android components, and Comparable on seq so a slot's
 * list can be sorted into seq order.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class AdSettingData {

    /**
     * 开启状态
     */
    private String enabled;

    /**
     * Raw JSON object text, read as key-value pairs only through getMap below.
     */
    private String team;
    /**
     * 广告明细
     */
    private Content content;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Parses team anew on every call, so each call returns a fresh map and edits to it never
     * change team; team must be a JSON object whose values read as strings. The anonymous
     * TypeReference subclass keeps the generic Map<String, String> type at runtime, which a plain
     * Map.class could not convey.
     */
    public Map<String, String> getMap() {
        return JSONObject.parseObject(team, new TypeReference<Map<String, String>>() {
        });
    }

    /**
     * Each field is one slot's ad list; a slot absent from the JSON stays null rather than empty,
     * so readers must check before iterating.
     */
    public static class Content {


        private List<AdBean> topContent;

        private List<AdBean> bottomContent;

        private List<AdBean> bottom;

        private List<AdBean> top;


        private List<AdBean> qrCode;


        private List<AdBean> splash;

        private List<AdBean> phone;

        public List<AdBean> getTopContent() {
            return topContent;
        }

        public void setTopContent(List<AdBean> topContent) {
            this.topContent = topContent;
        }

        public List<AdBean> getBottomContent() {
            return bottomContent;
        }

        public void setBottomContent(List<AdBean> bottomContent) {
            this.bottomContent = bottomContent;
        }

        public List<AdBean> getBottom() {
            return bottom;
        }

        public void setBottom(List<AdBean> bottom) {
            this.bottom = bottom;
        }

        public List<AdBean> getTop() {
            return top;
        }

        public void setTop(List<AdBean> top) {
            this.top = top;
        }


        public List<AdBean> getPhone() {
            return phone;
        }

        public void setPhone(List<AdBean> phone) {
            this.phone = phone;
        }


        public List<AdBean> getQrCode() {
            return qrCode;
        }

        public void setQrCode(List<AdBean> qrCode) {
            this.qrCode = qrCode;
        }

        public List<AdBean> getSplash() {
            return splash;
        }

        public void setSplash(List<AdBean> splash) {
            this.splash = splash;
        }


        /**
         * Single ad entry; the field notes below give sample values, and type, style and flag are
         * carried through here without interpretation.
         */
        public static class AdBean implements Parcelable, Comparable<AdBean> {

            /**
             * flag : service_special
             * goToUrl :
             * id : 1
             * name : 广告11
             * type : 3
             * seq : 1
             */


            private String flag;

            private String goToUrl;

            private long id;

            private String name;

            private String ossurl;

            private int type;

            private int style;


            private int seq;


            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getGoToUrl() {
                return goToUrl;
            }

            public void setGoToUrl(String goToUrl) {
                this.goToUrl = goToUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOssurl() {
                return ossurl;
            }

            public void setOssurl(String ossurl) {
                this.ossurl = ossurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.flag);
                dest.writeString(this.goToUrl);
                dest.writeLong(this.id);
                dest.writeString(this.name);
                dest.writeString(this.ossurl);
                dest.writeInt(this.type);
                dest.writeInt(this.style);
                dest.writeInt(this.seq);
            }

            public AdBean() {
            }

            /**
             * Mirrors writeToParcel step by step; a change in order or type would shift every
             * later read, for example reading id before goToUrl would take the string's bytes as a
             * long.
             */
            protected AdBean(Parcel in) {
                this.flag = in.readString();
                this.goToUrl = in.readString();
                this.id = in.readLong();
                this.name = in.readString();
                this.ossurl = in.readString();
                this.type = in.readInt();
                this.style = in.readInt();
                this.seq = in.readInt();
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild AdBean objects and
             * arrays from a Parcel; it delegates to the Parcel constructor.
             */
            public static final Parcelable.Creator<AdBean> CREATOR = new Parcelable.Creator<AdBean>() {
                @Override
                public AdBean createFromParcel(Parcel source) {
                    return new AdBean(source);
                }

                @Override
                public AdBean[] newArray(int size) {
                    return new AdBean[size];
                }
            };

            @Override
            public int compareTo(@NonNull AdBean o) {
                // Orders by ascending seq: seq 1 against seq 3 gives 1 - 3 = -2, so the seq-1 ad
                // sorts first, and equal seq values compare as 0.
                return getSeq() - o.getSeq();
            }
        }
    }


}
