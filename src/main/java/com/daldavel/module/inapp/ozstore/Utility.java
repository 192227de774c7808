package com.daldavel.module.inapp.ozstore;

// Same names as the olleh module's.
public class Utility extends com.daldavel.module.inapp.ollehmarket.Utility {
}
