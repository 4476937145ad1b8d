/*
 * Holds the whole getBjLive response: a signature plus a nested model with the room id and the
 * entering user's name, avatar and number, as read by StartLiveRoom.
 */
package com.melsatia.zxxx.live;

public class BjLiveBean {

    private ModelBean model;
    private String sign;

    public ModelBean getModel() {
        return model;
    }

    public String getSign() {
        return sign;
    }

    public static class ModelBean {

        /**
         * A string here, but StartLiveRoom parses it with Long.parseLong.
         */
        private String room_id;
        private String user_avatar;
        private String user_name;
        private String user_number;

        public String getRoom_id() {
            return room_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_number() {
            return user_number;
        }
    }
}
