package com.sydevo.frgament;

/**
 * Details of a SydeVo opened from the All CrushLooks list; shown as SydeVoDetailFragment shows one
 * (argument "data").
 */
public class SydeVoDetails1 extends SydeVoDetailFragment {
}
