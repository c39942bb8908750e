package com.alvalix.smart.view.dialog;
public class CloudflareDialog {
}
