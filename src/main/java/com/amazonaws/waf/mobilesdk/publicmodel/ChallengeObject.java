/*
 * Holds a challenge: the input envelope, a difficulty, the challenge type and a checksum. Gson
 * maps the JSON keys challenge and challenge_type onto their fields, while difficulty and checksum
 * use their own field names. Only the checksum can change after construction, through setChecksum.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.annotations.SerializedName;

public class ChallengeObject {
    @SerializedName("challenge")
    ChallengeInputEnvelope challenge;
    int difficulty;
    @SerializedName("challenge_type")
    Constants.ChallengeType challengeType;
    String checksum;

    public ChallengeObject(ChallengeInputEnvelope challenge, int difficulty, Constants.ChallengeType challengeType, String checksum) {
        this.challenge = challenge;
        this.difficulty = difficulty;
        this.challengeType = challengeType;
        this.checksum = checksum;
    }

    public int getDifficulty() { return difficulty; }

    public ChallengeInputEnvelope getChallengeInputEnvelope() { return challenge; }

    public Constants.ChallengeType getChallengeType() { return challengeType; }

    public String getChecksum() { return checksum; }

    public void setChecksum(String sc) { checksum = sc; }
}
