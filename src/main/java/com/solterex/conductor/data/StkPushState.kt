package com.solterex.conductor.data

/**
 * resolveStkPush only returns COMPLETED or FAILED. A cancellation is reported as FAILED.
 */
enum class StkPushState {
    IDLE,               // Initial state before initiating
    INITIATING,         // Calling STK Push service
    PROMPT_SENT,        // Prompt triggered on the phone
    PROCESSING,         // User is entering PIN
    COMPLETED,          // Success, receipt received
    CANCELLED,          // User rejected/cancelled the prompt on phone
    FAILED              // General failure
}
