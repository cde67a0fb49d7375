/*
 * Collects dialog settings through a chained builder and freezes them into an immutable value
 * object. Each Builder setter stores one value and returns the same Builder, so calls can be
 * chained in any order before build(). build() copies every setting into a new
 * CustomDialogBuilder, and callers then read its public final fields directly. Settings never
 * given keep Java defaults: null for the three strings and the listener, false for the four flags.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;

public final class CustomDialogBuilder {
	/**
	 * Mutable accumulator that can be reused: each build() snapshots the current values, so setter
	 * calls made afterwards do not change dialogs already built.
	 */
	public static class Builder{
		private String title;
		private boolean boolIsNeedToShowTitle;
		private boolean boolIsNeedToMessage;
		private String strMsg;
		private boolean boolIsNeedToShowOKBtn;
		private String btnMsg;
		private boolean boolIsNeedToShowCrossButton;
		private ChoiceDialogClickListener choiceDialogClickListener;		
		public Builder(){
			
		}
		
		/**
		 * @param boolIsNeedToMessage the boolIsNeedToMessage to set
		 */
		public Builder boolIsNeedToMessage(boolean boolIsNeedToMessage) {
			this.boolIsNeedToMessage = boolIsNeedToMessage;
			return this;
		}

		/**
		 * @param boolIsNeedToShowCrossButton the boolIsNeedToShowCrossButton to set
		 */
		public Builder boolIsNeedToShowCrossButton(boolean boolIsNeedToShowCrossButton) {
			this.boolIsNeedToShowCrossButton = boolIsNeedToShowCrossButton;
			return this;
		}

		/**
		 * @param boolIsNeedToShowOKBtn the boolIsNeedToShowOKBtn to set
		 */
		public Builder boolIsNeedToShowOKBtn(boolean boolIsNeedToShowOKBtn) {
			this.boolIsNeedToShowOKBtn = boolIsNeedToShowOKBtn;
			return this;
		}

		/**
		 * @param boolIsNeedToShowTitle the boolIsNeedToShowTitle to set
		 */
		public Builder boolIsNeedToShowTitle(boolean boolIsNeedToShowTitle) {
			this.boolIsNeedToShowTitle = boolIsNeedToShowTitle;
			return this;
		}

		public Builder btnMsg(String btnMsg){
			this.btnMsg = btnMsg;
			return this;
			
		}
		
		
		public Builder choiceDialogClickListener(ChoiceDialogClickListener choiceDialogClickListener){
			this.choiceDialogClickListener = choiceDialogClickListener;
			return this;
			
		}
		
		/**
		 * The outer constructor is private, and this is the only place in the shown code that
		 * calls it, so chaining setters and ending with build() is how instances are made.
		 */
		public CustomDialogBuilder build(){
			return new CustomDialogBuilder(this);
		}
		
		public Builder strMsg(String strMsg){
			this.strMsg = strMsg;
			return this;
			
		}
		
		
		public Builder title(String title){
			this.title = title;
			return this;
		}
		
	}
	
	public final  String title;
	public final  String strMsg;
	public final  String btnMsg;
	public final  ChoiceDialogClickListener choiceDialogClickListener;
	public final  boolean boolIsNeedToShowTitle;
	public final  boolean boolIsNeedToMessage;
	
	public final  boolean boolIsNeedToShowOKBtn;
	public final  boolean boolIsNeedToShowCrossButton;
	
	/**
	 * Copies all eight settings one-to-one with no checks, so for example a true title flag with a
	 * null title passes through unchanged.
	 */
	private CustomDialogBuilder(Builder builder){
		title = builder.title;
		boolIsNeedToShowTitle = builder.boolIsNeedToShowTitle;
		strMsg = builder.strMsg;
		boolIsNeedToMessage = builder.boolIsNeedToMessage;
		btnMsg= builder.btnMsg;
		boolIsNeedToShowOKBtn = builder.boolIsNeedToShowOKBtn;
		choiceDialogClickListener = builder.choiceDialogClickListener;
		boolIsNeedToShowCrossButton = builder.boolIsNeedToShowCrossButton;
	}
	
}
